/*
 * Shows a PDF from the assets or a file as a vertical list of page images, with a bookmark toggle
 * for the page in view, an outline dialog, and last-read state written on every pause.
 * onViewCreated starts loadDocument, which works on the disk executor. It opens the document,
 * collects each page's crop box and a flat outline, and hands them to showDocument on the main
 * thread. PageAdapter sizes rows from those boxes and draws each page through the shared renderer
 * on the disk executor. Pages are 0-based in the list and 1-based in the bookmark database and
 * preferences.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.BookMarkDao;
import com.pelberel.thegreat.railwaygroupdinhindi.database.BookMarked;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.model.FabModel;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The first tab of ShowPdfActivity: the tab's PDF drawn page under page from the "pageNumber"
 * argument (0-based), or from the page in view when the tab is recreated, a menu item that
 * bookmarks the page in view, a floating button listing the PDF's outline when the tab's fab flag
 * is set, and the last-read state kept in the "PDF" preferences for Home's floating button.
 * Opening and drawing run on the disk executor.
 */
public class FirstTabFragment extends Fragment {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    TextView messageView;
    FloatingActionButton fab;
    MenuItem bookmarkItem;

    /**
     * The tab pair from the "tabs" argument; the four overridable getters pick which half this
     * fragment shows, while bookmarks and onPause store both halves.
     */
    TabsModel tabs;
    String mainCat, title, password;
    /**
     * The 0-based page to open at, and what getCurrentPage returns while no row is laid out.
     */
    int pageNumber;

    PDDocument document;
    PDFRenderer renderer;
    /**
     * Outline entries in depth-first order, filled once per view by showDocument and emptied in
     * onDestroyView; final, so it is only changed in place.
     */
    final List<FabModel> fabModels = new ArrayList<>();
    /**
     * The page the bookmark icon was last looked up for; -1 matches no page, so the first layout
     * always starts a lookup.
     */
    int shownPage = -1;
    /**
     * The last known bookmark state, kept so a menu created after the lookup still gets the right
     * icon.
     */
    boolean pageBookMarked;

    /**
     * The tab's name, which is also the queAns of its bookmarks and last-read state.
     */
    protected String getTabName() {
        return tabs.getFirstTabName();
    }

    protected String getTabPdf() {
        return tabs.getFirstTabPdf();
    }

    protected String getTabType() {
        return tabs.getFirstTabType();
    }

    protected boolean isShowFab() {
        return tabs.isShowFirstTabFab();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle arguments = requireArguments();
        tabs = arguments.getParcelable("tabs");
        mainCat = arguments.getString("mainCat");
        title = arguments.getString("title");
        password = arguments.getString("password");
        // onSaveInstanceState writes the page in view under the same key, so a saved state takes
        // precedence over the argument.
        pageNumber = (savedInstanceState != null ? savedInstanceState : arguments).getInt("pageNumber", 0);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pageNumber", layoutManager != null ? getCurrentPage() : pageNumber);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.pdf_pages);
        messageView = view.findViewById(R.id.pdf_message);
        fab = view.findViewById(R.id.fab_outline);

        layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        // Also called after every layout, so the icon follows the page in view from the start.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Comparing with shownPage limits database lookups to one per change of page
                // rather than one per scroll event.
                if (getCurrentPage() != shownPage) {
                    shownPage = getCurrentPage();
                    refreshBookmarkIcon();
                }
            }
        });
        fab.setOnClickListener(v -> showOutline());
        loadDocument();
    }

    private void loadDocument() {
        // The application context and the tab values are taken here on the main thread, so the
        // background task never calls requireContext, which throws once the fragment is detached.
        Context context = requireContext().getApplicationContext();
        PDFBoxResourceLoader.init(context);
        String pdf = getTabPdf();
        String type = getTabType();
        AppExecutors.getInstance().diskIO().execute(() -> {
            PDDocument doc = null;
            List<PDRectangle> boxes = new ArrayList<>();
            List<FabModel> outline = new ArrayList<>();
            // Type "file", in any case, reads a filesystem path and any other type reads an asset;
            // try-with-resources closes the stream when the block ends.
            try (InputStream stream = "file".equalsIgnoreCase(type) ? new FileInputStream(pdf) : context.getAssets().open(pdf)) {
                doc = tabs.isPasswordProtected() ? PDDocument.load(stream, password) : PDDocument.load(stream);
                for (PDPage page : doc.getPages()) {
                    boxes.add(page.getCropBox());
                }
                PDDocumentOutline documentOutline = doc.getDocumentCatalog().getDocumentOutline();
                if (documentOutline != null) {
                    addOutline(doc, documentOutline, outline);
                }
            } catch (IOException e) {
                closeDocument(doc);
                doc = null;
            }
            PDDocument loaded = doc;
            AppExecutors.getInstance().mainThread().execute(() -> showDocument(loaded, boxes, outline));
        });
    }

    /**
     * Walks the outline depth-first, each item before its children, adding an entry for every item
     * whose destination resolves to a page; items without one are skipped, but their children are
     * still visited. The index comes from indexOf over the document's pages, so it is 0-based like
     * list positions: an item pointing at the third page is stored as 2.
     */
    private static void addOutline(PDDocument doc, PDOutlineNode node, List<FabModel> outline) throws IOException {
        for (PDOutlineItem item : node.children()) {
            PDPage page = item.findDestinationPage(doc);
            if (page != null) {
                outline.add(new FabModel(item.getTitle(), doc.getPages().indexOf(page)));
            }
            addOutline(doc, item, outline);
        }
    }

    private void showDocument(PDDocument doc, List<PDRectangle> boxes, List<FabModel> outline) {
        // With no view, the user left before loading finished; the document is then closed on the
        // disk executor and nothing is shown.
        if (getView() == null) {
            AppExecutors.getInstance().diskIO().execute(() -> closeDocument(doc));
            return;
        }
        if (doc == null) {
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            return;
        }
        document = doc;
        renderer = new PDFRenderer(doc);
        fabModels.addAll(outline);
        fab.setVisibility(isShowFab() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new PageAdapter(boxes));
        // Moving to the opening page lays out rows, which runs the scroll listener and so loads
        // the bookmark icon for that page.
        layoutManager.scrollToPositionWithOffset(pageNumber, 0);
    }

    private static void closeDocument(PDDocument doc) {
        if (doc != null) {
            try {
                doc.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The 0-based page at the top of the screen, or the opening page before any is laid out.
     */
    int getCurrentPage() {
        // findFirstVisibleItemPosition gives NO_POSITION while no rows are laid out, as before the
        // document arrives or after a failed load.
        int first = layoutManager.findFirstVisibleItemPosition();
        return first == RecyclerView.NO_POSITION ? pageNumber : first;
    }

    /**
     * Builds a dialog of outline titles in fabModels order; picking one scrolls that entry's
     * 0-based page to the top. An empty outline gives a dialog with only its title.
     */
    private void showOutline() {
        String[] names = new String[fabModels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = fabModels.get(i).getName();
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.pdf_outline)
                .setItems(names, (dialog, which) -> layoutManager.scrollToPositionWithOffset(fabModels.get(which).getPageNumber(), 0))
                .show();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.pdf_tab_menu, menu);
        bookmarkItem = menu.findItem(R.id.action_bookmark);
        setBookmarkIcon(pageBookMarked);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_bookmark) {
            toggleBookmark();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setBookmarkIcon(boolean bookMarked) {
        pageBookMarked = bookMarked;
        if (bookmarkItem != null) {
            bookmarkItem.setIcon(bookMarked ? R.drawable.ic_baseline_bookmark : R.drawable.ic_baseline_bookmark_border);
        }
    }

    /**
     * Looks up on the disk executor whether the page in view, 1-based as stored, has a bookmark
     * for this category, chapter title and tab name, then applies the answer on the main thread.
     */
    private void refreshBookmarkIcon() {
        BookMarkDao dao = PdfDatabase.getInstance(requireContext()).getBookMarkedDao();
        int page = getCurrentPage() + 1;
        String queAns = getTabName();
        AppExecutors.getInstance().diskIO().execute(() -> {
            boolean bookMarked = dao.getSingleBookMarked(page, mainCat, title, queAns) != null;
            AppExecutors.getInstance().mainThread().execute(() -> {
                // Drops the answer if the page changed meanwhile, so a slow lookup for page 4
                // cannot mark page 7 once the user has scrolled there; page 7's own lookup sets
                // the icon.
                if (page == getCurrentPage() + 1) {
                    setBookmarkIcon(bookMarked);
                }
            });
        });
    }

    /**
     * Deletes the bookmark of the page in view when there is one, else stores one with everything
     * ShowPdfActivity needs to reopen this tab at this page (1-based, as it takes it).
     */
    private void toggleBookmark() {
        BookMarkDao dao = PdfDatabase.getInstance(requireContext()).getBookMarkedDao();
        // Same key as refreshBookmarkIcon: the 0-based page in view plus one, with category, title
        // and tab name.
        int page = getCurrentPage() + 1;
        String queAns = getTabName();
        AppExecutors.getInstance().diskIO().execute(() -> {
            BookMarked found = dao.getSingleBookMarked(page, mainCat, title, queAns);
            if (found != null) {
                dao.deleteBookMark(found);
            } else {
                BookMarked bookMarked = new BookMarked();
                bookMarked.setFirstTabName(tabs.getFirstTabName());
                bookMarked.setFirstTabPdf(tabs.getFirstTabPdf());
                bookMarked.setFirstPageType(tabs.getFirstTabType());
                bookMarked.setSecondTabName(tabs.getSecondTabName());
                bookMarked.setSecondTabPdf(tabs.getSecondTabPdf());
                bookMarked.setSecondPageType(tabs.getSecondTabType());
                bookMarked.setPasswordProtected(tabs.isPasswordProtected());
                bookMarked.setPassword(password);
                bookMarked.setPageNumber(page);
                bookMarked.setChapter(title);
                bookMarked.setMainCat(mainCat);
                bookMarked.setQueAns(queAns);
                bookMarked.setShowFirstFab(tabs.isShowFirstTabFab());
                bookMarked.setShowSecondFab(tabs.isShowSecondTabFab());
                dao.insertBookMark(bookMarked);
            }
            // found == null means a bookmark was just inserted, so the filled icon shows;
            // otherwise one was deleted and the outline icon shows.
            AppExecutors.getInstance().mainThread().execute(() -> setBookmarkIcon(found == null));
        });
    }

    /**
     * Keeps the page in view (1-based) and this tab for Home's floating button.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Each pause overwrites the same keys, so the stored state is the last tab and page left;
        // apply writes in the background.
        SharedPreferences.Editor editor = requireContext().getSharedPreferences("PDF", Context.MODE_PRIVATE).edit();
        editor.putString("firstTabPdf", tabs.getFirstTabPdf());
        editor.putString("firstTabType", tabs.getFirstTabType());
        editor.putString("firstTabName", tabs.getFirstTabName());
        editor.putString("secondTabPdf", tabs.getSecondTabPdf());
        editor.putString("secondTabType", tabs.getSecondTabType());
        editor.putString("secondTabName", tabs.getSecondTabName());
        editor.putBoolean("isPasswordProtected", tabs.isPasswordProtected());
        editor.putBoolean("showFirstFab", tabs.isShowFirstTabFab());
        editor.putBoolean("showSecondFab", tabs.isShowSecondTabFab());
        // Stored 1-based like bookmark pages: list position 9 is stored as 10.
        editor.putInt("pageNumber", getCurrentPage() + 1);
        editor.putString("mainCat", mainCat);
        editor.putString("title", title);
        editor.putString("password", password);
        editor.putString("queAns", getTabName());
        editor.apply();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fields are cleared so the next view loads afresh; fabModels in particular must be
        // empty before showDocument adds to it again.
        PDDocument doc = document;
        document = null;
        renderer = null;
        fabModels.clear();
        // Queued after any drawing still pending for this document.
        AppExecutors.getInstance().diskIO().execute(() -> closeDocument(doc));
    }

    /**
     * One ImageView per page, sized to the page's shape at the list's width; each page is drawn
     * on the disk executor when it is bound.
     */
    private class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
        final List<PDRectangle> boxes;

        PageAdapter(List<PDRectangle> boxes) {
            this.boxes = boxes;
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.pdf_page_gap);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(Color.WHITE);
            return new PageHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            PDRectangle box = boxes.get(position);
            // The list's width is 0 until it is measured, so the screen width stands in for the
            // first binds.
            int width = recyclerView.getWidth() > 0 ? recyclerView.getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Scale turns PDF points into pixels at that width: a 612-point-wide page on a
            // 1080-pixel list gives about 1.76, so a 792-point height becomes a 1397-pixel row.
            float scale = width / box.getWidth();
            holder.imageView.getLayoutParams().height = (int) (box.getHeight() * scale);
            // A recycled row is emptied so it does not show its previous page while this one
            // draws.
            holder.imageView.setImageBitmap(null);
            holder.imageView.setTag(position);
            PDFRenderer pdfRenderer = renderer;
            AppExecutors.getInstance().diskIO().execute(() -> {
                Bitmap bitmap;
                try {
                    // Drawing uses the same scale, so the bitmap matches the row height; a failed
                    // draw leaves the row empty.
                    bitmap = pdfRenderer.renderImage(position, scale);
                } catch (IOException e) {
                    bitmap = null;
                }
                Bitmap page = bitmap;
                AppExecutors.getInstance().mainThread().execute(() -> {
                    // While drawing, the row may have been rebound to another page; only a row
                    // still tagged with this position takes the bitmap.
                    if (Integer.valueOf(position).equals(holder.imageView.getTag())) {
                        holder.imageView.setImageBitmap(page);
                    }
                });
            });
        }

        @Override
        public int getItemCount() {
            return boxes.size();
        }

        class PageHolder extends RecyclerView.ViewHolder {
            final ImageView imageView;

            PageHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }
}
