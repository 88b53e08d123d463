/*
 * A Fragment that requires each subclass to expose its BaseViewModel.
 */
package com.welsalia.base.arch

import androidx.fragment.app.Fragment

/** A fragment backed by one of the framework's ViewModels. */
abstract class BaseVMFragment : Fragment() {
    abstract val viewModel: BaseViewModel
}
