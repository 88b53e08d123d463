/*
 * An empty ViewModel; its screen gets only what BaseViewModel provides.
 */
package com.rallevik.playsbyfancheng.viewmodel

import com.welsalia.base.arch.BaseViewModel

class TheaterViewModel : BaseViewModel()
