/*
 * Gives fragments a view-binding lifecycle: onCreateView asks the subclass for its binding, stores
 * it, then calls initData before returning the root. initData may therefore use binding, but
 * nothing can read binding before onCreateView runs.
 */
package com.teldedor.hulizhuanye.view.base

import android.os.Bundle
import android.view.*
import androidx.fragment.app.*
import androidx.viewbinding.ViewBinding

open class BaseActivity : FragmentActivity()

abstract class BaseFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    lateinit var binding: VB

    abstract fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = setLayoutViewBinding(inflater, container)
        initData()
        return binding.root
    }

    override fun onClick(v: View) {
    }
}
