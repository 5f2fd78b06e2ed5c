# Stand-in for the app's course server: answers from the data below, as each request asks.
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlsplit

COURSES = {("zyzs", "0"): [{"name": "基础护理", "intro": "生命体征"}, {"name": "内科护理", "intro": "常见病"}],
           ("sjnl", "0"): [{"name": "护理实践", "intro": "临床技能"}]}
BANNERS = {"zhlzyzs_shangke_banner": [{"params": json.dumps(COURSES["sjnl", "0"][0])}]}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        q = dict(parse_qsl(url.query))
        if url.path == "/banner":
            data = BANNERS.get(q.get("position"), [])
        elif url.path in ("/course/list", "/course/listTemp"):
            data = COURSES.get((q.get("kmCode"), q.get("classType")), [])
        else:
            return self.send_error(404)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({"success": True, "data": data}).encode())


HTTPServer(("127.0.0.1", 8080), Handler).serve_forever()
