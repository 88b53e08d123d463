package com.rallevik.playsbyfancheng.viewmodel

import app.service.TestService
import com.welsalia.base.arch.BaseViewModel

class DramaDetailViewModel(private val service: TestService) : BaseViewModel()
