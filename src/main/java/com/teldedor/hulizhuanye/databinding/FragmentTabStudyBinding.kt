/*
 * Binds the study tab layout by looking up its title bar, title text and list once, when the
 * binding is built, so callers get them as typed fields and any missing id throws at construction.
 */
package com.teldedor.hulizhuanye.databinding

import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.teldedor.hulizhuanye.R

class FragmentTabStudyBinding(private val rootView: View) : ViewBinding {

    val rlTabStudyTitle: View = rootView.findViewById(R.id.rlTabStudyTitle)!!
    val tvTabStudyTitle: TextView = rootView.findViewById(R.id.tvTabStudyTitle)!!
    val rvTabStudy: RecyclerView = rootView.findViewById(R.id.rvTabStudy)!!

    override fun getRoot() = rootView

    companion object {
        /**
         * With attachToParent true and a parent given, LayoutInflater returns the parent, so
         * getRoot then yields the parent rather than the layout's own root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentTabStudyBinding(inflater.inflate(R.layout.fragment_tab_study, parent, attachToParent))
    }
}
