/*
 * Drives MainActivity's chooser under Robolectric and checks that Start only raises a toast,
 * starting no activity, until the required choices are made. Each test begins from a fresh
 * activity. TestSupport.reset runs on both sides of every test, so nothing one test leaves behind
 * reaches the next. Spinner choices go through choose, which waits until the spinner's adapter
 * holds the wanted row before selecting it.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.ChooserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The chooser's Start: it opens nothing until the choices its kind needs are made. */
@RunWith(RobolectricTestRunner.class)
public class ChooserTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void choose(int spinnerId, int position) {
        Spinner spinner = activity.findViewById(spinnerId);
        // Selecting a position the adapter does not hold yet would fail, so the wait covers both a
        // missing adapter and one that is still too short.
        TestSupport.waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        TestSupport.waitUntil(() -> true);
    }

    @Test
    public void startOpensNothingUntilSubCategoryAndNumberAreChosen() {
        activity.goToSingleLine();
        TestSupport.waitUntil(() -> current() instanceof ChooserFragment);
        // Only a category is chosen here, so Start should stop at the subcategory check.
        choose(R.id.cateSpinner, 1);

        activity.findViewById(R.id.start).performClick();
        assertEquals("Please choose a subcategory", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity is null when no activity was launched, which shows that Start did
        // nothing beyond the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With a subcategory chosen but no number entered, the next missing choice reported is the
        // number of questions, which shows the checks run in that order.
        choose(R.id.subCateSpinner, 2);
        activity.findViewById(R.id.start).performClick();
        assertEquals("Please enter number of questions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void chartStartOpensNothingWithoutACategory() {
        // Opened with kind "ABC", whose only requirement checked here is a category: Start with
        // nothing chosen shows a toast, and the chooser stays the current fragment.
        activity.goToQuestionFragment("ABC");
        TestSupport.waitUntil(() -> current() instanceof ChooserFragment);

        activity.findViewById(R.id.start).performClick();
        assertEquals("Please choose a category", ShadowToast.getTextOfLatestToast());
        TestSupport.waitUntil(() -> true);
        assertTrue(current() instanceof ChooserFragment);
    }
}
