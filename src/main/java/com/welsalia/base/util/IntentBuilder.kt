/*
 * Fluent builder that keeps its extras and flags in the instance and copies them into the intent
 * at start, so one builder can start several screens with the same data.
 */
package com.welsalia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Collects flags and extras, then starts an activity, or a fragment inside [FragmentContainerActivity]
 * (the extras become the fragment's arguments).
 */
class IntentBuilder(private val context: Context) {

    var flags: Int = 0

    /**
     * Calls accumulate here; a later value for the same key replaces the earlier one.
     */
    private val extras = Bundle()

    fun putExtra(key: String, value: Any?): IntentBuilder = withData(key, value)

    fun withData(key: String, value: Any?): IntentBuilder {
        // bundleOf picks the Bundle setter from the value's type and throws
        // IllegalArgumentException for a type that a Bundle cannot hold.
        extras.putAll(bundleOf(key to value))
        return this
    }

    /** [options] are the activity options that Context.startActivity takes. */
    fun startActivity(clazz: Class<out Activity>, options: Bundle?) {
        start(Intent(context, clazz), options)
    }

    fun startFragment(clazz: Class<out Fragment>, options: Bundle?) {
        // The fragment's class name travels as an extra next to the caller's extras.
        start(
            Intent(context, FragmentContainerActivity::class.java)
                .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, clazz.name),
            options
        )
    }

    private fun start(intent: Intent, options: Bundle?) {
        intent.putExtras(extras)
        intent.addFlags(flags)
        // Started from a non-activity context, the activity needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, options)
    }
}
