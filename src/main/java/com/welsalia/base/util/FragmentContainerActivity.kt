/*
 * Creates the named fragment from its class name in onCreate and places it over the whole content
 * view.
 */
package com.welsalia.base.util

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Hosts the fragment that [IntentBuilder.startFragment] names, with the intent's extras as its
 * arguments.
 */
class FragmentContainerActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        // Without a fragment name there is nothing to show, so the activity closes.
        val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: return finish()
        // The fragment factory builds it from the class name; the default factory needs a public
        // no-argument constructor.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    companion object {
        const val EXTRA_FRAGMENT = "fragment_class"
    }
}
