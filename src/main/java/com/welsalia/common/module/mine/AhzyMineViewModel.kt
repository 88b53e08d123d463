package com.welsalia.common.module.mine

import com.welsalia.base.arch.BaseViewModel

/** The personal center's ViewModel; the app's extends it. */
open class AhzyMineViewModel : BaseViewModel()
