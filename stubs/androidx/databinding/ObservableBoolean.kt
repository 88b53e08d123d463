// Stand-in for data binding's ObservableBoolean (androidx.databinding), which no registry here
// serves: a boolean that a page reads when it binds.
package androidx.databinding

class ObservableBoolean(private var value: Boolean = false) {

    fun get(): Boolean = value

    /**
     * Unlike the library's, this notifies no callbacks.
     */
    fun set(value: Boolean) {
        this.value = value
    }
}
