// Stand-in: the served recyclerview names MergeAdapter ConcatAdapter.
package androidx.recyclerview.widget

typealias MergeAdapter = ConcatAdapter
