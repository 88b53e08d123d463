/*
 * Builds two Koin modules: one registers a factory for each screen's ViewModel, the other provides
 * one network service interface built from a Retrofit-style client.
 */
package app.di

import app.api.ApiConfig
import app.service.TestService
import com.rallevik.playsbyfancheng.viewmodel.AllCollectViewModel
import com.rallevik.playsbyfancheng.viewmodel.AuditTheaterViewModel
import com.rallevik.playsbyfancheng.viewmodel.CollectViewModel
import com.rallevik.playsbyfancheng.viewmodel.DramaDetailViewModel
import com.rallevik.playsbyfancheng.viewmodel.DramaSearchViewModel
import com.rallevik.playsbyfancheng.viewmodel.DramaViewModel
import com.rallevik.playsbyfancheng.viewmodel.HealthDetailViewModel
import com.rallevik.playsbyfancheng.viewmodel.HealthViewModel
import com.rallevik.playsbyfancheng.viewmodel.HistoryViewModel
import com.rallevik.playsbyfancheng.viewmodel.HomeViewModel
import com.rallevik.playsbyfancheng.viewmodel.HotDramaListViewModel
import com.rallevik.playsbyfancheng.viewmodel.LeadViewModel
import com.rallevik.playsbyfancheng.viewmodel.LittleVideoViewModel
import com.rallevik.playsbyfancheng.viewmodel.MainViewModel
import com.rallevik.playsbyfancheng.viewmodel.MineViewModel
import com.rallevik.playsbyfancheng.viewmodel.TheaterListViewModel
import com.rallevik.playsbyfancheng.viewmodel.TheaterViewModel
import com.rallevik.playsbyfancheng.viewmodel.VipViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
//ViewModel
val viewModelModule = module {
    // Koin's viewModel DSL creates a fresh instance for each ViewModelStoreOwner that asks, and
    // that owner keeps it across configuration changes.
    viewModel { LeadViewModel() }
    viewModel { MainViewModel() }
    viewModel { HomeViewModel() }
    viewModel { MineViewModel() }
    viewModel { VipViewModel() }
    viewModel { TheaterListViewModel() }
    viewModel { CollectViewModel() }
    viewModel { DramaViewModel() }
    viewModel { LittleVideoViewModel() }
    // get() takes its type from the constructor parameter, so a definition of that type must be in
    // a loaded module or creation fails at runtime.
    viewModel { DramaDetailViewModel(get()) }
    viewModel { DramaSearchViewModel() }
    viewModel { AllCollectViewModel() }
    viewModel { HistoryViewModel() }
    viewModel { HotDramaListViewModel() }
    viewModel { TheaterViewModel() }
    viewModel { HealthViewModel() }
    viewModel { HealthDetailViewModel() }
    viewModel { AuditTheaterViewModel() }
}

//Network
val networkModule = module {
    // single builds this once, on first request, and hands every later caller the same service, so
    // the ApiConfig made here lives only for that first build.
    single {
        with(ApiConfig()) {
            // Inside with, baseUrl and genRetrofitClient resolve on the new ApiConfig, and create
            // turns the TestService interface into a working implementation.
            genRetrofitClient(baseUrl).create(TestService::class.java)
        }
    }
}
}
