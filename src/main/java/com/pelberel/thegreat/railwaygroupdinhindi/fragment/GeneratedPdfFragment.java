/*
 * Shows generated PDFs stored in the database as a list of names that follows an observed query
 * for the life of the view. Each emitted result replaces the shared list the adapter reads by
 * position, and an empty one shows the nothing-to-show text. Opening starts ShowPdfActivity with a
 * single file-backed tab at page 0; deleting removes the row and its file on the disk executor,
 * after which the query's next result drops it from the list.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.ShowPdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.GeneratePdf;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the worksheets written so far by name. A tap opens one in ShowPdfActivity; delete removes
 * its row and its file.
 */
public class GeneratedPdfFragment extends Fragment {

    /**
     * Read by PdfAdapter by position, and changed only on the main thread inside the observer.
     */
    ArrayList<GeneratePdf> arrayList = new ArrayList<>();
    PdfAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_generated_pdf, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).getSupportActionBar().setTitle("Generated PDF");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        MaterialTextView textView = view.findViewById(R.id.nothing_to_show);

        // The fragment, and this list, can outlive its view, so old rows are dropped before the
        // adapter shows them again.
        arrayList.clear();
        recyclerView.setAdapter(adapter = new PdfAdapter());

        // Observing with the view's lifecycle owner ends the observer when the view is destroyed,
        // so a recreated view does not add a second one.
        PdfDatabase.getInstance(requireContext()).getBookMarkedDao().getAllGeneratedPdf().observe(getViewLifecycleOwner(), pdfs -> {
            textView.setVisibility(pdfs.isEmpty() ? View.VISIBLE : View.GONE);
            arrayList.clear();
            arrayList.addAll(pdfs);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Opens the file as GeneratePdfActivity's view button does.
     */
    private void open(GeneratePdf pdf) {
        Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
        intent.putExtra("mainCat", pdf.getPdfName());
        intent.putExtra("pageNumber", 0);
        intent.putExtra("title", pdf.getPdfName());
        intent.putExtra("isBookMarked", false);
        intent.putExtra("createdInApp", true);
        // The path is passed with the type "file", which FirstTabFragment opens from the
        // filesystem instead of the assets.
        intent.putExtra("tabs", new TabsModel(pdf.getPdfName(), "", pdf.getPdfPath(), "", "file", "", false, false, false));
        startActivity(intent);
    }

    /**
     * The database row is deleted before the file, in the same disk task; the list updates through
     * the observer, not here.
     */
    private void delete(GeneratePdf pdf) {
        PdfDatabase database = PdfDatabase.getInstance(requireContext());
        AppExecutors.getInstance().diskIO().execute(() -> {
            database.getBookMarkedDao().deleteGeneratedPdf(pdf);
            new File(pdf.getPdfPath()).delete();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back returns to Home, as on the other list screens.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Disabled before leaving so that the next back press is not caught by this
                // callback again.
                setEnabled(false);
                ((MainActivity) requireActivity()).goToHome();
            }
        });
    }

    class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_generated_pdf, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GeneratePdf pdf = arrayList.get(position);
            holder.pdfName.setText(pdf.getPdfName());
            // Listeners are set on every bind so a recycled row acts on the pdf it now shows.
            holder.itemView.setOnClickListener(v -> open(pdf));
            holder.deleteRow.setOnClickListener(v -> delete(pdf));
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            MaterialTextView pdfName;
            ImageView deleteRow;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                pdfName = itemView.findViewById(R.id.pdfName);
                deleteRow = itemView.findViewById(R.id.delete_row);
            }
        }
    }
}
