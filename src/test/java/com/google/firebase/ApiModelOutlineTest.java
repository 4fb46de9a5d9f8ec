/*
 * Checks under Robolectric that three ApiModelOutline wrappers reach the Material views, setting a
 * value through each wrapper and reading it back from the view.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiModelOutlineTest
{
    @Test
    public void wrappersReachTheMaterialViews()
    {
        // Material views need a Material theme, so the application context is wrapped in
        // Theme.Material3.Light.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_Material3_Light);

        MaterialButton button = new MaterialButton(context);
        ApiModelOutline.setStateDescription(button, "playing");
        assertEquals("playing", button.getStateDescription());

        TextInputLayout input = new TextInputLayout(context);
        ApiModelOutline.setImportantForAutofill(input, View.IMPORTANT_FOR_AUTOFILL_NO);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_NO, input.getImportantForAutofill());

        SearchBar searchBar = new SearchBar(context);
        ApiModelOutline.setHandwritingBoundsOffsets(searchBar, 1f, 2f, 3f, 4f);
        // Only the top offset, the second argument, is read back; the zero delta asks for an exact
        // match.
        assertEquals(2f, searchBar.getHandwritingBoundsOffsetTop(), 0f);
    }
}
