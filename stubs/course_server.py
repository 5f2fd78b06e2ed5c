# Stand-in for the app's course server: answers from the lists below, filtered by each request.
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlsplit

# kmCode, classType, name, intro
COURSES = [("zyzs", "0", "基础护理", "生命体征"), ("zyzs", "0", "内科护理", "常见病"), ("sjnl", "0", "护理实践", "临床技能")]
BANNERS = {"zhlzyzs_shangke_banner": [("本周推荐", COURSES[2])]}


def course(c):
    return {"name": c[2], "intro": c[3]}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        q = dict(parse_qsl(url.query))
        if url.path == "/banner":
            data = [{"title": t, "params": json.dumps(course(c))} for t, c in BANNERS.get(q.get("position"), [])]
        elif url.path in ("/course/list", "/course/listTemp"):
            data = [course(c) for c in COURSES if c[:2] == (q.get("kmCode"), q.get("classType"))]
        else:
            return self.send_error(404)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({"success": True, "data": data}).encode())


HTTPServer(("127.0.0.1", 8080), Handler).serve_forever()
