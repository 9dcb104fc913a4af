/*
 * Walks the Study Material section of a Robolectric MainActivity: the Home card, the dashboard of
 * three topics, and the chapter lists in SubCategoryActivity. It also covers ShowPdfActivity, with
 * its tabs, page list, outline dialog and bookmark menu item. Helpers chain navigation: chapters
 * calls dashboard, which calls home, and started turns the intent recorded by the previous tap
 * into a real activity. Bookmarks and the last-read page are checked across activities: one reader
 * is destroyed, then its state is seen from Home's bookmark list or from Home's floating button.
 * The last tests build readers from hand-made intents and check the chapter list's feedback, rate
 * and share items.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.tabs.TabLayout;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.ShowPdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.SubCategoryActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.FirstTabFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.SecondTabFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Study Material from Home: the dashboard's topics, the chapter lists, the PDF reader with its
 * outline, bookmarks and last-read page, and the chapter list's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialTest {

    /**
     * Label of the dashboard's third topic, which opens ShowPdfActivity directly rather than a
     * chapter list.
     */
    private static final String RAILWAY = "\u092d\u093e\u0930\u0924\u0940\u092f \u0930\u0947\u0932\u0935\u0947 \u092a\u0930 \u090f\u0915 \u091d\u0932\u0915";
    private static final String PAPERS = "Previous Years Solved Paper";
    private static final String SETS = "Solved Practice Sets";

    /**
     * Recreated in setUp for each test; helpers navigate from it and read the intents it starts.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is built and again in tearDown, so no test starts from
        // another's leftovers.
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.frames();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** Scrolls the list to the row whose text view textId shows text and returns the row. */
    private static View row(RecyclerView list, int textId, String text) {
        // Rows are only bound once laid out, so each position is scrolled to and given frames
        // before its holder is looked up; a holder that is still null is passed over.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestSupport.frames();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView view = holder == null ? null : holder.itemView.findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return holder.itemView;
            }
        }
        // Reached when no bound row shows the text; the failure message names that text.
        throw new AssertionError("no row " + text);
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestSupport.frames();
            // Unlike row, this assumes every holder exists after scrolling, and throws a
            // NullPointerException if one does not.
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Each call takes the recorded intent off the shadow's queue, so a second start needs a
        // second call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the intent, so the activity sees its extras as
        // in a real launch.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.frames();
        return activity;
    }

    private void home() {
        main.goToHome();
        TestSupport.frames();
    }

    private RecyclerView homeList() {
        return main.findViewById(R.id.recycler_view);
    }

    private RecyclerView dashboard() {
        home();
        // The dashboard replaces the Home content, but its list has the same recycler_view id, so
        // the lookup after the tap returns the dashboard's list.
        row(homeList(), R.id.title, "Study Material").performClick();
        TestSupport.frames();
        return main.findViewById(R.id.recycler_view);
    }

    private SubCategoryActivity chapters(String topic) {
        row(dashboard(), R.id.ContentText, topic).performClick();
        return started(main, SubCategoryActivity.class);
    }

    private ShowPdfActivity railway() {
        row(dashboard(), R.id.ContentText, RAILWAY).performClick();
        return started(main, ShowPdfActivity.class);
    }

    private static FirstTabFragment tab(ShowPdfActivity reader, int position) {
        TestSupport.frames();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which
        // here matches the position; frames runs first so the pager has attached the fragment.
        return (FirstTabFragment) reader.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** The tab's page list once the PDF has loaded. */
    private static RecyclerView pages(Fragment tab) {
        RecyclerView pages = tab.requireView().findViewById(R.id.pdf_pages);
        // Pages load after the view exists, so the list is ready only once its adapter is set and
        // has at least one item.
        TestSupport.waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);
        TestSupport.frames();
        return pages;
    }

    private static int pageInView(RecyclerView pages) {
        TestSupport.frames();
        // Tests scroll with offset 0, which puts the target page first, so the first visible item
        // is the page in view.
        return ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static boolean bookmarkIconFilled(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Drawable icon = toolbar.getMenu().findItem(R.id.action_bookmark).getIcon();
        // Drawables loaded from one resource share a ConstantState, so a match shows the item is
        // using the filled bookmark drawable.
        return icon.getConstantState() == activity.getDrawable(R.drawable.ic_baseline_bookmark).getConstantState();
    }

    private static void menu(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns false for an unknown id instead of failing, so the item
        // is asserted to exist first.
        assertNotNull(toolbar.getMenu().findItem(id));
        toolbar.getMenu().performIdentifierAction(id, 0);
        TestSupport.frames();
    }

    private static boolean drawn(ImageView view) {
        Bitmap bitmap = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
        if (bitmap == null) {
            return false;
        }
        // Checks every fourth pixel in each direction, so a 100 by 100 page tests 25 x 25 = 625
        // pixels; any non-white sample counts as drawn, and a view without a bitmap never does.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if (bitmap.getPixel(x, y) != Color.WHITE) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void studyMaterialListsItsThreeTopics() {
        // Dashboard order is papers, then sets, then the railway topic.
        assertEquals(Arrays.asList(PAPERS, SETS, RAILWAY), texts(dashboard(), R.id.ContentText));
        // A view made again for the same fragment lists them once.
        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Detaching and reattaching the fragment destroys and rebuilds its view; the list must
        // still hold three topics, not six.
        main.getSupportFragmentManager().beginTransaction().detach(dashboard).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(dashboard).commitNow();
        assertEquals(Arrays.asList(PAPERS, SETS, RAILWAY), texts(main.findViewById(R.id.recycler_view), R.id.ContentText));
    }

    @Test
    public void railwayTopicShowsItsNotesAndTheOutlineJumpsToAPage() {
        ShowPdfActivity reader = railway();
        ViewPager2 pager = reader.findViewById(R.id.view_pager);
        TabLayout tabs = reader.findViewById(R.id.tabLayout);
        // The railway topic has a single tab, and its parent activity is MainActivity, so Up
        // returns to Home.
        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals("Notes:", tabs.getTabAt(0).getText().toString());
        assertEquals(MainActivity.class.getName(), reader.getSupportParentActivityIntent().getComponent().getClassName());

        RecyclerView pages = pages(tab(reader, 0));
        // Four pages, opening at the first; the wait on drawn makes sure page one was rendered
        // into a bitmap that is not blank.
        assertEquals(4, pages.getAdapter().getItemCount());
        assertEquals(0, pageInView(pages));
        ImageView first = (ImageView) pages.findViewHolderForAdapterPosition(0).itemView;
        TestSupport.waitUntil(() -> drawn(first));

        View fab = reader.findViewById(R.id.fab_outline);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The outline dialog has four entries; tapping the third, at index 2, must scroll the page
        // list so that page index 2 is in view.
        fab.performClick();
        AlertDialog outline = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = outline.getListView();
        assertEquals(4, items.getAdapter().getCount());
        assertEquals("3. Famous Trains", items.getAdapter().getItem(2).toString());
        // performItemClick takes the child view, its position and its id, here 2 for both.
        items.performItemClick(items.getChildAt(2), 2, 2);
        assertEquals(2, pageInView(pages));
    }

    @Test
    public void chapterListsOpenAndAChapterOpensWithItsTabs() {
        SubCategoryActivity papers = chapters(PAPERS);
        // The Papers list's action bar title and its three papers, in order.
        assertEquals("Papers", papers.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("RRB Group D 2018 Paper", "RRB Group D 2019 Paper", "RRB Group D 2022 Paper"),
                texts(papers.findViewById(R.id.recycler_view), R.id.ContentText));

        SubCategoryActivity sets = chapters(SETS);
        RecyclerView list = sets.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Practice Set-1", "Practice Set-2", "Practice Set-3"), texts(list, R.id.ContentText));
        // A Practice Set opens with two tabs, Questions and Answers, each of two pages.
        row(list, R.id.ContentText, "Practice Set-1").performClick();
        ShowPdfActivity reader = started(sets, ShowPdfActivity.class);
        TabLayout tabs = reader.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Questions", tabs.getTabAt(0).getText().toString());
        assertEquals("Answers", tabs.getTabAt(1).getText().toString());
        assertEquals(2, pages(tab(reader, 0)).getAdapter().getItemCount());

        // Selecting tab 1 brings in its fragment, a SecondTabFragment; the cast in tab succeeds,
        // so it extends FirstTabFragment.
        tabs.getTabAt(1).select();
        FirstTabFragment answers = tab(reader, 1);
        assertTrue(answers instanceof SecondTabFragment);
        assertEquals(2, pages(answers).getAdapter().getItemCount());
    }

    @Test
    public void aBookmarkedPageIsListedReopensAndIsRemoved() {
        SubCategoryActivity papers = chapters(PAPERS);
        row(papers.findViewById(R.id.recycler_view), R.id.ContentText, "RRB Group D 2018 Paper").performClick();
        // The controller is kept so this reader can be paused, stopped and destroyed before Home's
        // bookmark list is checked.
        ActivityController<ShowPdfActivity> controller = Robolectric.buildActivity(ShowPdfActivity.class,
                shadowOf(papers).getNextStartedActivity()).setup();
        ShowPdfActivity reader = controller.get();
        ((TabLayout) reader.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView pages = pages(tab(reader, 1));
        ((LinearLayoutManager) pages.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        // Offset 0 put page index 1 at the top, so that is the page the bookmark records.
        assertEquals(1, pageInView(pages));
        assertFalse(bookmarkIconFilled(reader));
        menu(reader, R.id.action_bookmark);
        // The icon fills only once the bookmark is saved, which may be after the tap returns.
        TestSupport.waitUntil(() -> bookmarkIconFilled(reader));
        // The reader is closed in full before Home is shown, so the bookmark must outlive it.
        controller.pause().stop().destroy();

        home();
        row(homeList(), R.id.title, "PDf BookMark").performClick();
        TestSupport.frames();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View bookmark = row(list, R.id.chapter_name, "RRB Group D 2018 Paper");
        assertEquals(PAPERS, ((TextView) bookmark.findViewById(R.id.subject_name)).getText().toString());
        assertEquals("Answers", ((TextView) bookmark.findViewById(R.id.tabType)).getText().toString());
        // Page index 1 is shown one-based as Page No: 2; the row also records the topic and the
        // tab name.
        assertEquals("Page No: 2", ((TextView) bookmark.findViewById(R.id.page_number)).getText().toString());
        // While a bookmark exists, the empty-state image stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.not_book_mark_found_text).getVisibility());

        // Tapping it reopens the same tab at the same page, shown as bookmarked; the menu item
        // there removes it again.
        bookmark.performClick();
        ShowPdfActivity reopened = started(main, ShowPdfActivity.class);
        // The reopened reader selects tab 1, scrolls to page index 1 and shows the item as already
        // bookmarked.
        assertEquals(1, ((ViewPager2) reopened.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(1, pageInView(pages(tab(reopened, 1))));
        TestSupport.waitUntil(() -> bookmarkIconFilled(reopened));
        menu(reopened, R.id.action_bookmark);
        // Main's list, still attached, drops the row when the reader removes the bookmark, with no
        // navigation in between.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(bookmarkIconFilled(reopened));
        ImageView nothing = main.findViewById(R.id.not_book_mark_found_text);
        // The empty state is an ImageView that, once loaded, holds a Glide GifDrawable.
        assertEquals(View.VISIBLE, nothing.getVisibility());
        TestSupport.waitUntil(() -> nothing.getDrawable() instanceof GifDrawable);

        // Bookmarked again, then deleted from the list.
        menu(reopened, R.id.action_bookmark);
        // Bookmarking again from the same reader adds the row back; its delete_row then empties
        // the list.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, R.id.chapter_name, "RRB Group D 2018 Paper").findViewById(R.id.delete_row).performClick();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aRotatedReaderKeepsItsPageAndHomeButtonReopensIt() {
        ActivityController<ShowPdfActivity> controller = Robolectric.buildActivity(ShowPdfActivity.class,
                readerIntent()).setup();
        RecyclerView pages = pages(tab(controller.get(), 0));
        ((LinearLayoutManager) pages.getLayoutManager()).scrollToPositionWithOffset(3, 0);
        // Page index 3 is the last of the four railway pages.
        assertEquals(3, pageInView(pages));
        // recreate runs the same destroy and rebuild as a rotation; the new tab must show page 3
        // again.
        controller.recreate();
        assertEquals(3, pageInView(pages(tab(controller.get(), 0))));
        // The reader is closed before the floating button on Home is tried.
        controller.pause().stop().destroy();

        home();
        View fab = main.findViewById(R.id.fab_button);
        // The first tap shows a dialog whose positive button is pressed; the second tap then opens
        // the reader.
        fab.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.frames();
        fab.performClick();
        ShowPdfActivity reopened = started(main, ShowPdfActivity.class);
        assertEquals("Notes:", ((TabLayout) reopened.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
        assertEquals(4, pages(tab(reopened, 0)).getAdapter().getItemCount());
        // The reader opened from Home lands on the railway Notes tab at page 3, the page last
        // shown.
        assertEquals(3, pageInView(pages(tab(reopened, 0))));
    }

    /** The intent the dashboard's railway row sends. */
    private Intent readerIntent() {
        // Taps the railway row and takes the intent without starting it, so the test can build the
        // reader under its own controller.
        row(dashboard(), R.id.ContentText, RAILWAY).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aPdfThatCannotBeOpenedShowsAMessage() {
        // Points the only tab at an asset file that does not exist, so loading must fail.
        Intent intent = new Intent(main, ShowPdfActivity.class)
                .putExtra("title", "Missing").putExtra("mainCat", "Missing")
                .putExtra("tabs", new TabsModel("Notes:", "", "missing.pdf", "", "assets", "assets", false, true, false));
        ShowPdfActivity reader = Robolectric.buildActivity(ShowPdfActivity.class, intent).setup().get();
        View view = tab(reader, 0).requireView();
        // On failure the message shows, while the page list and the outline button are hidden.
        TestSupport.waitUntil(() -> view.findViewById(R.id.pdf_message).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.pdf_pages).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.fab_outline).getVisibility());
    }

    @Test
    public void aSecondTabNameWithoutAPdfOpensOneTab() {
        // A second tab name with a null second file yields an adapter of one page, not two.
        Intent intent = new Intent(main, ShowPdfActivity.class)
                .putExtra("title", "Notes").putExtra("mainCat", "Notes")
                .putExtra("tabs", new TabsModel("Notes:", "Answers", "railway.pdf", null, "assets", "assets", false, true, false));
        ShowPdfActivity reader = Robolectric.buildActivity(ShowPdfActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager2) reader.findViewById(R.id.view_pager)).getAdapter().getItemCount());
    }

    @Test
    public void feedbackNeedsTextThenSendsAMail() {
        SubCategoryActivity papers = chapters(PAPERS);
        menu(papers, R.id.action_feedback);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting with no text shows the empty_feedback toast and keeps the dialog open.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(papers.getString(R.string.empty_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edt_feedback)).setText("Good & clear");
        // With text, submit closes the dialog and starts an ACTION_SENDTO mail intent.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        Intent mail = shadowOf(papers).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String uri = mail.getData().toString();
        assertTrue(uri, uri.startsWith("mailto:" + papers.getString(R.string.feedback_mail) + "?"));
        // Uri.encode turns the ampersand into %26, so the text stays one body value instead of
        // splitting the query.
        assertTrue(uri, uri.endsWith("&body=" + Uri.encode("Good & clear")));
    }

    @Test
    public void rateAndShareSendTheirIntents() {
        SubCategoryActivity papers = chapters(PAPERS);
        String app = papers.getPackageName();
        menu(papers, R.id.action_rate);
        Intent rate = shadowOf(papers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for this package through a market URI.
        assertEquals("market://details?id=" + app, rate.getData().toString());

        menu(papers, R.id.action_share);
        Intent share = shadowOf(papers).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Share sends plain text made of the about_app string with the package name appended.
        assertEquals(papers.getString(R.string.about_app) + app, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
