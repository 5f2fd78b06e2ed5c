// Stand-in: MergeAdapter was renamed ConcatAdapter in the recyclerview that is served here.
package androidx.recyclerview.widget

typealias MergeAdapter = ConcatAdapter
