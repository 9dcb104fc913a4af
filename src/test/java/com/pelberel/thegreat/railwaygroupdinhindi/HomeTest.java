/*
 * Drives MainActivity from launch through Robolectric and checks what each entry point opens.
 * setUp builds the activity and calls TestSupport.frames so that posted UI work runs before any
 * check. shown reads the fragment in the container, card scrolls a titled card into view, and
 * assertShows compares the fragment's class and its "kind" argument. The route tests click each
 * card or menu item and then call goToHome, so every route starts from the Home list. The
 * remaining tests cover the floating button's preferences and drag handling, the exit dialog on
 * Back, and the two-press rule after rate us.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.ShowPdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.HomeAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.BookMarkedFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.ChooserFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.GeneratedPdfFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.HomeFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.MCQBookMarkedFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.PDfDashBoardFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.ProgressFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.SingleLineBookmarkFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.TestRecordsFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.model.HomeModel;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen from the app's start: its cards and menu, the floating button that reopens the
 * last PDF, and the exit dialog on Back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Card titles in the exact order the adapter lists them. Cards are looked up with equals, so
     * the spellings must match the model titles character for character.
     */
    private static final List<String> CARDS = Arrays.asList("Study Material", "Self Challenge",
            "OneLiner", "Test Records", "MCQ WorkSheet Generator", "OneLiner WorkSheet Generator",
            "PDf BookMark", "MCQ BookMark", "Single Line BookMark", "Theory",
            "Theory WorkSheet Generator");

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.frames();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /**
     * Returns the fragment currently in fragment_container, or null if the container is empty.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private RecyclerView cards() {
        return activity.findViewById(R.id.recycler_view);
    }

    /** Scrolls the card with this title into view and returns its row. */
    private View card(String title) {
        // Reads the adapter's model list directly to find the position, and the last matching
        // title wins. If no title matches, the position stays -1, no view holder is found, and
        // assertNotNull fails with the title as its message. Scrolling followed by frames lets the
        // row be laid out before its holder is looked up.
        RecyclerView recyclerView = cards();
        ArrayList<HomeModel> models = ((HomeAdapter) recyclerView.getAdapter()).arrayList;
        int position = -1;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getTitle().equals(title)) {
                position = i;
            }
        }
        recyclerView.scrollToPosition(position);
        TestSupport.frames();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull(title, holder);
        // Also checks the bound row's text, so the adapter position and the view on screen agree.
        assertEquals(title, ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        return holder.itemView;
    }

    /**
     * A null kind skips the argument check. When a kind is given, requireArguments throws if the
     * fragment was created without arguments.
     */
    private void assertShows(String what, Class<? extends Fragment> type, String kind) {
        Fragment fragment = shown();
        assertEquals(what, type, fragment.getClass());
        if (kind != null) {
            assertEquals(what, kind, fragment.requireArguments().getString("kind"));
        }
    }

    @Test
    public void opensOnHomeWithItsElevenCards() {
        // On launch, Home is in the container and the action bar shows its title.
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        List<String> titles = new ArrayList<>();
        for (HomeModel model : ((HomeAdapter) cards().getAdapter()).arrayList) {
            titles.add(model.getTitle());
        }
        assertEquals(CARDS, titles);
        // Calling card for every title proves that each row can be scrolled into view and bound,
        // not only that it is listed.
        for (String title : CARDS) {
            card(title);
        }
    }

    @Test
    public void eachCardOpensItsScreen() {
        // Each route is a card title, the fragment class it must open, and the expected "kind"
        // argument, or null when none is checked.
        Object[][] routes = {
                {"Study Material", PDfDashBoardFragment.class, null},
                {"Self Challenge", ChooserFragment.class, "XYZ"},
                {"OneLiner", ChooserFragment.class, ChooserFragment.SINGLE_LINE},
                {"Test Records", TestRecordsFragment.class, null},
                {"MCQ WorkSheet Generator", ChooserFragment.class, ChooserFragment.MCQ_WORKSHEET},
                {"OneLiner WorkSheet Generator", ChooserFragment.class, ChooserFragment.SINGLE_LINE_WORKSHEET},
                {"PDf BookMark", BookMarkedFragment.class, null},
                {"MCQ BookMark", MCQBookMarkedFragment.class, null},
                {"Single Line BookMark", SingleLineBookmarkFragment.class, null},
                {"Theory", ChooserFragment.class, ChooserFragment.THEORY},
                {"Theory WorkSheet Generator", ChooserFragment.class, ChooserFragment.THEORY_WORKSHEET},
        };
        // Makes sure the table covers every card, so a card added without a route fails here
        // instead of going untested.
        assertEquals(CARDS.size(), routes.length);
        for (Object[] route : routes) {
            String title = (String) route[0];
            card(title).performClick();
            TestSupport.frames();
            //noinspection unchecked
            assertShows(title, (Class<? extends Fragment>) route[1], (String) route[2]);
            // Returns to Home between routes, because card only looks up rows on the Home list.
            activity.goToHome();
            TestSupport.frames();
        }
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        // Toolbar menu ids paired with the fragment and "kind" each must open. Self challenge
        // expects "XYZ" and show_chart expects "ABC".
        Object[][] routes = {
                {R.id.self_challenge, ChooserFragment.class, "XYZ"},
                {R.id.abcd_test_record, TestRecordsFragment.class, null},
                {R.id.show_generated_pdf, GeneratedPdfFragment.class, null},
                {R.id.show_chart, ChooserFragment.class, "ABC"},
        };
        for (Object[] route : routes) {
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            int id = (Integer) route[0];
            // The resource entry name labels any failure with the menu item that caused it.
            String name = activity.getResources().getResourceEntryName(id);
            // Menu.performIdentifierAction only returns false for an unknown id. Without this
            // check, a missing item would surface later as a wrong-fragment failure.
            assertNotNull(name, toolbar.getMenu().findItem(id));
            toolbar.getMenu().performIdentifierAction(id, 0);
            TestSupport.frames();
            //noinspection unchecked
            assertShows(name, (Class<? extends Fragment>) route[1], (String) route[2]);
            activity.goToHome();
            TestSupport.frames();
        }
    }

    @Test
    public void floatingButtonExplainsItselfOnceThenReopensTheLastPdf() {
        // The floating button keeps its state in the "PDF" preferences: "firstStart" for the
        // one-time note, and the keys written below for the last PDF opened.
        SharedPreferences preferences = activity.getSharedPreferences("PDF", Context.MODE_PRIVATE);
        View fab = activity.findViewById(R.id.fab_button);

        // First tap: the note only; closing it any way but OK keeps it for the next tap.
        fab.performClick();
        // cancel stands in for leaving the note without OK. No activity starts, and the next tap
        // shows the note again.
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        note.cancel();
        TestSupport.frames();
        assertNull(shadowOf(activity).getNextStartedActivity());
        fab.performClick();
        note = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.frames();
        assertFalse(note.isShowing());
        // OK stores "firstStart" as false, yet that tap still starts no activity.
        assertFalse(preferences.getBoolean("firstStart", true));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The state the PDF screen saved when it was left.
        preferences.edit()
                .putString("firstTabPdf", "practice_1_q.pdf").putString("firstTabType", "assets")
                .putString("firstTabName", "Questions").putBoolean("showFirstFab", true)
                .putInt("pageNumber", 2).putString("mainCat", "Solved Practice Sets").putString("title", "Practice Set-1")
                .putString("password", "secret").putString("queAns", "Questions").commit();
        // With the note done and the keys saved, a tap starts ShowPdfActivity. pageNumber 2,
        // mainCat, title, password and queAns become extras, and the four tab keys are packed into
        // a TabsModel parcelable. isBookMarked must be true even though no preference key sets it.
        fab.performClick();
        TestSupport.frames();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPdfActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("pageNumber", 0));
        assertEquals("Solved Practice Sets", intent.getStringExtra("mainCat"));
        assertEquals("Practice Set-1", intent.getStringExtra("title"));
        assertEquals("secret", intent.getStringExtra("password"));
        assertEquals("Questions", intent.getStringExtra("queAns"));
        assertTrue(intent.getBooleanExtra("isBookMarked", false));
        TabsModel tabs = intent.getParcelableExtra("tabs");
        assertEquals("practice_1_q.pdf", tabs.getFirstTabPdf());
        assertEquals("assets", tabs.getFirstTabType());
        assertEquals("Questions", tabs.getFirstTabName());
        assertTrue(tabs.isShowFirstTabFab());
    }

    @Test
    public void floatingButtonClicksOnATapButNotAfterADrag() {
        View fab = activity.findViewById(R.id.fab_button);
        float x = fab.getX(), y = fab.getY();
        // Moving the pointer by -120 px on both axes between down and up drags the button by that
        // amount and opens no dialog. The drag is checked to within 1 px. A 2 px move between down
        // and up still counts as a tap and shows the note.
        touch(fab, MotionEvent.ACTION_DOWN, 0);
        touch(fab, MotionEvent.ACTION_MOVE, -120);
        touch(fab, MotionEvent.ACTION_UP, -120);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(x - 120, fab.getX(), 1);
        assertEquals(y - 120, fab.getY(), 1);

        touch(fab, MotionEvent.ACTION_DOWN, 0);
        touch(fab, MotionEvent.ACTION_UP, 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void touch(View view, int action, float offset) {
        long now = SystemClock.uptimeMillis();
        // Both coordinates are 300 plus the offset, and every event shares the same timestamps, so
        // only the change in position between events can tell a drag from a tap.
        MotionEvent event = MotionEvent.obtain(now, now, action, 300 + offset, 300 + offset, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Back goes through the OnBackPressedDispatcher, the same path the system uses. The dialog
     * returned is the latest one shown, which can be an older dialog if this press opened none.
     */
    private AlertDialog backPress() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.frames();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backOnHomeAsksBeforeClosing() {
        // No closes the dialog and keeps the activity. A second Back asks again, and Yes finishes
        // the activity.
        AlertDialog dialog = backPress();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.noButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog = backPress();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yesButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screensLeftThroughTheHomeItemLeaveNoBackHandlerBehind() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.goToPDFDashBoard();
        TestSupport.frames();
        toolbar.getMenu().performIdentifierAction(R.id.go_to_home, 0);
        TestSupport.frames();
        activity.goToMCQBookMark();
        TestSupport.frames();
        toolbar.getMenu().performIdentifierAction(R.id.go_to_home, 0);
        TestSupport.frames();
        toolbar.getMenu().performIdentifierAction(R.id.show_chart, 0);
        TestSupport.frames();
        // QuizTest.choose waits until the spinner holds the name before selecting it.
        QuizTest.choose(activity.findViewById(R.id.cateSpinner), "Reasoning");
        activity.findViewById(R.id.start).performClick();
        TestSupport.frames();
        assertTrue(shown() instanceof ProgressFragment);
        toolbar.getMenu().performIdentifierAction(R.id.go_to_home, 0);
        TestSupport.frames();

        // Yes on the exit question stops Home's handler; a later Back finds none of the others.
        backPress().findViewById(R.id.yesButton).performClick();
        // After Yes finishes the activity, one more Back must leave the dispatcher with no enabled
        // callback. So none of the screens visited above left a handler enabled.
        assertTrue(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
    }

    @Test
    public void afterRateUsBackNeedsTwoPressesWithinTwoSeconds() {
        // Rate us starts an ACTION_VIEW intent for the store page of this package.
        AlertDialog dialog = backPress();
        dialog.findViewById(R.id.rateUs).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // After rate us, the first Back only shows a toast. The latest dialog is still the same
        // one, so no new dialog opened.
        assertEquals(dialog, backPress());
        assertEquals("Please click again to close app!", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper by 2100 ms moves past the two-second window, so the next press
        // counts as a first press again and only shows the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(dialog, backPress());

        // This press comes within two seconds of the one before, so it opens a new exit dialog
        // whose Yes finishes the activity.
        AlertDialog second = backPress();
        assertTrue(second != dialog && second.isShowing());
        second.findViewById(R.id.yesButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
