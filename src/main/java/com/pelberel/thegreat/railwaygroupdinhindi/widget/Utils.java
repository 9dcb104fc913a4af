/*
 * Static helpers used across screens: loading an adaptive banner into a frame, the fixed chapter
 * lists for the book screens, reading bitmaps from assets, and building a question worksheet PDF.
 * generatePDF drives the private PdfPages class. PdfPages owns the current page's content stream
 * and the y position of the next item, and advances both as text and images are added. Text passes
 * through printable and wrap before it reaches the page. As a result, only characters the font can
 * encode, in lines that fit the printable width, are ever drawn.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.core.text.HtmlCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.model.PDFModel;
import com.pelberel.thegreat.railwaygroupdinhindi.model.SubCategoryModel;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Replaces whatever the frame holds with a banner as wide as the frame (the screen width
     * before layout), in dp, and loads it.
     */
    public static void loadBanner(Activity activity, FrameLayout frameLayout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.Banner));
        // Clearing first means repeated calls leave one banner in the frame, not a stack of them.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float adWidthPixels = frameLayout.getWidth();
        // Before layout the frame reports a width of 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The ad size API takes dp: 1080 px at density 2.75 gives 392 dp, since the cast truncates
        // 392.7.
        int adWidth = (int) (adWidthPixels / outMetrics.density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The "Solved" chapter list: each row opens its tabs' PDFs from assets.
     */
    public static ArrayList<SubCategoryModel> LoadBook1() {
        // Each row carries its list position as its id and one TabsModel naming the PDF asset
        // behind each tab; a questions-only row passes empty strings as the second tab's title and
        // file.
        ArrayList<SubCategoryModel> list = new ArrayList<>();
        list.add(new SubCategoryModel(0, "Solved Set-1", "Questions & Answers", new TabsModel("Questions", "Answers", "solved_1_q.pdf", "solved_1_a.pdf", "assets", "assets", false, false, false)));
        list.add(new SubCategoryModel(1, "Solved Set-2", "Questions", new TabsModel("Questions", "", "solved_2_q.pdf", "", "assets", "assets", false, false, false)));
        return list;
    }

    /**
     * The "Solved Practice Sets" chapter list.
     */
    public static ArrayList<SubCategoryModel> LoadBook2() {
        // Same shape as LoadBook1: ids run 0, 1, 2 in list order, and only the first set has an
        // answers file.
        ArrayList<SubCategoryModel> list = new ArrayList<>();
        list.add(new SubCategoryModel(0, "Practice Set-1", "Questions & Answers", new TabsModel("Questions", "Answers", "practice_1_q.pdf", "practice_1_a.pdf", "assets", "assets", false, false, false)));
        list.add(new SubCategoryModel(1, "Practice Set-2", "Questions", new TabsModel("Questions", "", "practice_2_q.pdf", "", "assets", "assets", false, false, false)));
        list.add(new SubCategoryModel(2, "Practice Set-3", "Questions", new TabsModel("Questions", "", "practice_3_q.pdf", "", "assets", "assets", false, false, false)));
        return list;
    }

    /**
     * The "Previous Years Solved Paper" chapter list.
     */
    public static ArrayList<SubCategoryModel> LoadBook5() {
        ArrayList<SubCategoryModel> list = new ArrayList<>();
        list.add(new SubCategoryModel(0, "RRB Group D 2018 Paper", "Questions & Answers", new TabsModel("Questions", "Answers", "paper_2018_q.pdf", "paper_2018_a.pdf", "assets", "assets", false, false, false)));
        list.add(new SubCategoryModel(1, "RRB Group D 2019 Paper", "Questions", new TabsModel("Questions", "", "paper_2019_q.pdf", "", "assets", "assets", false, false, false)));
        list.add(new SubCategoryModel(2, "RRB Group D 2022 Paper", "Questions", new TabsModel("Questions", "", "paper_2022_q.pdf", "", "assets", "assets", false, false, false)));
        return list;
    }

    /**
     * Decodes the asset at path (relative to the assets root) into a Bitmap.
     */
    public static Bitmap getBitmapFromAssets(Context context, String path) throws IOException {
        // open throws IOException for a missing path, while decodeStream returns null rather than
        // throwing when the bytes are not an image.
        InputStream inputStream = context.getAssets().open(path);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        return bitmap;
    }

    /**
     * Writes the questions in order as a numbered A4 worksheet: each question (an image question's
     * picture from assets/<category>/<subcategory>/<question>), its options when it has them, and
     * its answer when addAnswers. Text is set in the bundled FreeSans, which covers Latin and
     * Devanagari. Returns true once the file is written.
     */
    public static boolean generatePDF(Context context, List<PDFModel> list, File file, boolean addAnswers) throws IOException {
        // pdfbox-android must be initialised with a Context before fonts or images are loaded.
        PDFBoxResourceLoader.init(context);
        // try-with-resources closes the document even when a question fails, and the file is saved
        // only after every question has been laid out.
        try (PDDocument document = new PDDocument()) {
            PDFont font;
            try (InputStream inputStream = context.getAssets().open("fonts/FreeSans.ttf")) {
                font = PDType0Font.load(document, inputStream);
            }
            PdfPages pages = new PdfPages(document, font);
            try {
                for (int i = 0; i < list.size(); i++) {
                    PDFModel q = list.get(i);
                    if (q.isImage()) {
                        pages.text((i + 1) + ".", 0);
                        // For example, category "Maths ", subcategory "Algebra" and question
                        // "q7.png" give maths/algebra/q7.png; the question part keeps its case.
                        String path = q.getCategory().toLowerCase().trim() + "/" + q.getSubCategory().toLowerCase().trim() + "/" + q.getQuestion();
                        pages.image(LosslessFactory.createFromImage(document, getBitmapFromAssets(context, path)));
                    } else {
                        pages.text((i + 1) + ". " + q.getQuestion(), 0);
                    }
                    for (String option : new String[]{q.getOptionA(), q.getOptionB(), q.getOptionC(), q.getOptionD()}) {
                        if (option != null && !option.isEmpty()) {
                            pages.text(option, PdfPages.INDENT);
                        }
                    }
                    // fromHtml turns tags and entities into text, and trim drops the trailing
                    // newlines that block tags leave.
                    if (addAnswers && q.getAnswers() != null) {
                        pages.text("Answer: " + HtmlCompat.fromHtml(q.getAnswers(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim(), PdfPages.INDENT);
                    }
                    // Half a line of extra space separates one question from the next; if this
                    // pushes y below the margin, the next room check starts a new page.
                    pages.y -= PdfPages.LEADING / 2;
                }
            } finally {
                // Only the last page's stream is still open, because newPage closes earlier ones;
                // it must be closed before save so its drawing reaches the page.
                pages.stream.close();
            }
            document.save(file);
        }
        // Always true when reached; every failure leaves through an exception instead.
        return true;
    }

    /**
     * Lays text lines and images down A4 pages, starting a new page when one is full.
     */
    private static class PdfPages {
        /**
         * All values are PDF points (1/72 inch): 40 pt margins, 12 pt text on a 17 pt line pitch,
         * and options and answers indented 16 pt.
         */
        static final float MARGIN = 40, INDENT = 16, SIZE = 12, LEADING = 17;
        final PDDocument document;
        final PDFont font;
        /**
         * A4 is about 595 pt wide, so lines may run to about 515 pt.
         */
        final float width = PDRectangle.A4.getWidth() - 2 * MARGIN;
        PDPageContentStream stream;
        /**
         * Baseline of the last item drawn, measured up from the page bottom as PDF does; within a
         * page it only falls.
         */
        float y;

        PdfPages(PDDocument document, PDFont font) throws IOException {
            this.document = document;
            this.font = font;
            // The first page opens here, so stream is never null once construction succeeds.
            newPage();
        }

        void newPage() throws IOException {
            if (stream != null) {
                stream.close();
            }
            PDPage page = new PDPage(PDRectangle.A4);
            document.addPage(page);
            stream = new PDPageContentStream(document, page);
            // Starts just below the top margin, at about 842 - 40 = 802 pt.
            y = PDRectangle.A4.getHeight() - MARGIN;
        }

        void room(float height) throws IOException {
            // A new page starts only when the next item would cross the bottom margin; image
            // scales itself so that it always fits on a fresh page.
            if (y - height < MARGIN) {
                newPage();
            }
        }

        void text(String text, float indent) throws IOException {
            // printable runs first so that the newline split and the width measurements see only
            // characters the font can set.
            for (String paragraph : printable(text).split("\n")) {
                for (String line : wrap(paragraph.trim(), width - indent)) {
                    room(LEADING);
                    // y is lowered before drawing because showText places the text's baseline at
                    // y.
                    y -= LEADING;
                    // Each line is its own text object, so its offset is absolute from the page
                    // corner rather than relative to the previous line.
                    stream.beginText();
                    stream.setFont(font, SIZE);
                    stream.newLineAtOffset(MARGIN + indent, y);
                    stream.showText(line);
                    stream.endText();
                }
            }
        }

        void image(PDImageXObject image) throws IOException {
            // Scale never exceeds 1, so small images keep their size, while larger ones shrink to
            // the indented width and to a page's usable height less one line; a 1000 x 500 image
            // scales by (515 - 16) / 1000 ≈ 0.5, to about 499 x 250.
            float scale = Math.min(1f, Math.min((width - INDENT) / image.getWidth(),
                    (PDRectangle.A4.getHeight() - 2 * MARGIN - LEADING) / image.getHeight()));
            float h = image.getHeight() * scale;
            room(h + LEADING / 2);
            // drawImage places an image by its lower left corner, so y drops by the full height
            // first, plus a half-line gap above the picture.
            y -= h + LEADING / 2;
            stream.drawImage(image, MARGIN + INDENT, y, image.getWidth() * scale, h);
        }

        /**
         * Keeps line breaks and the characters the font can set; pdfbox refuses any other.
         */
        String printable(String text) {
            StringBuilder builder = new StringBuilder();
            // Tabs become spaces so they still separate words for wrap.
            text = text.replace('\t', ' ');
            // Steps by code point rather than by char, so a character outside the Basic
            // Multilingual Plane is tested and kept whole.
            for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
                String c = new String(Character.toChars(text.codePointAt(i)));
                try {
                    // Control characters other than newline are dropped, so a carriage return
                    // disappears and CRLF text still splits cleanly on newline.
                    if (c.equals("\n") || (c.charAt(0) >= ' ' && font.encode(c).length > 0)) {
                        builder.append(c);
                    }
                } catch (IllegalArgumentException | IOException e) {
                    // no glyph for this character: left out
                }
            }
            return builder.toString();
        }

        List<String> wrap(String paragraph, float maxWidth) throws IOException {
            List<String> lines = new ArrayList<>();
            StringBuilder line = new StringBuilder();
            // Greedy wrap over runs of spaces, so several spaces between words collapse to one; a
            // word joins the current line while the result still fits.
            for (String word : paragraph.split(" +")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (width(candidate) <= maxWidth) {
                    line.setLength(0);
                    line.append(candidate);
                    continue;
                }
                if (line.length() > 0) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                // A word longer than a line is broken between characters.
                while (word.length() > 1 && width(word) > maxWidth) {
                    int end = word.length() - 1;
                    while (end > 1 && width(word.substring(0, end)) > maxWidth) {
                        end--;
                    }
                    lines.add(word.substring(0, end));
                    word = word.substring(end);
                }
                line.append(word);
            }
            // The last line is added even when it is empty, so a blank paragraph still takes up
            // one line.
            lines.add(line.toString());
            return lines;
        }

        float width(String text) throws IOException {
            // getStringWidth is in thousandths of an em, so 500 units at 12 pt is 6 pt.
            return font.getStringWidth(text) / 1000 * SIZE;
        }
    }
}
