/*
 * Gathers static helpers that each forward one call to an Android framework or Material component
 * method and return its result unchanged. Every helper except the empty m_2 takes the target view
 * or object as its first argument. @JvmStatic makes each one a plain static method for Java
 * callers. The object keeps no state, so the calls can run in any order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout

object ApiModelOutline {
    /**
     * Builds a new, empty loader on every call, so callers never share an instance.
     */
    @JvmStatic
    fun newResourcesLoader(): ResourcesLoader {
        return ResourcesLoader()
    }

    @JvmStatic
    fun m_2() {
    }

    /**
     * A null description is passed to the button as is.
     */
    @JvmStatic
    fun setStateDescription(materialButton: MaterialButton, stateDescription: CharSequence?) {
        materialButton.setStateDescription(stateDescription)
    }

    @JvmStatic
    fun setDefaultFocusHighlightEnabled(navigationBarItemView: NavigationBarItemView, enabled: Boolean) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(enabled)
    }

    /**
     * The four offsets keep their left, top, right, bottom order.
     */
    @JvmStatic
    fun setHandwritingBoundsOffsets(searchBar: SearchBar, left: Float, top: Float, right: Float, bottom: Float) {
        searchBar.setHandwritingBoundsOffsets(left, top, right, bottom)
    }

    @JvmStatic
    fun setHandwritingDelegatorCallback(searchBar: SearchBar, callback: Runnable?) {
        searchBar.setHandwritingDelegatorCallback(callback)
    }

    /**
     * The mode is not checked before it is passed on.
     */
    @JvmStatic
    fun setImportantForAutofill(textInputLayout: TextInputLayout, mode: Int) {
        textInputLayout.setImportantForAutofill(mode)
    }

    /**
     * Can be null, for example while the layout is not attached to a window.
     */
    @JvmStatic
    fun getRootWindowInsets(snackbarLayout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
        return snackbarLayout.getRootWindowInsets()
    }

    @JvmStatic
    fun getAutofillId(textInputLayout: TextInputLayout): AutofillId? {
        return textInputLayout.getAutofillId()
    }

    /**
     * The layout fills the given structure itself, and flags are passed through unchanged.
     */
    @JvmStatic
    fun onProvideAutofillStructure(textInputLayout: TextInputLayout, viewStructure: ViewStructure, flags: Int) {
        textInputLayout.onProvideAutofillStructure(viewStructure, flags)
    }

    @JvmStatic
    fun onProvideAutofillVirtualStructure(textInputLayout: TextInputLayout, viewStructure: ViewStructure, flags: Int) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, flags)
    }
}
