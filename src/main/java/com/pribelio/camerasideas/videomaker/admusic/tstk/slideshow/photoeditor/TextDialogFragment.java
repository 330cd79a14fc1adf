/*
 * Dialog for writing or changing one text and its colour. The static show methods store the
 * starting text and colour in the fragment's arguments, and onViewCreated reads them back into the
 * EditText and colorCode. Swatch taps change colorCode and the text colour together. Done hands
 * the text and the last colour to the TextEditor, then closes. Arguments survive recreation of the
 * fragment but the listener field does not, so a recreated dialog needs its listener set again.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.photoeditor;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videomaker.admusic.tstk.R;

/**
 * Full-screen dialog for entering a text and picking its colour.
 */
public class TextDialogFragment extends DialogFragment {

    /**
     * Tag under which the dialog is added to the fragment manager.
     */
    private static final String TAG = TextDialogFragment.class.getSimpleName();
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";

    private TextEditor textEditor;
    /**
     * The colour reported to onDone: it starts from the arguments and follows each swatch tap.
     */
    private int colorCode;

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }

    /**
     * Shows an empty dialog with white text.
     */
    public static TextDialogFragment show(AppCompatActivity activity) {
        return show(activity, "", Color.WHITE);
    }

    /**
     * Shows the dialog at once; a listener set on the returned fragment afterwards still works,
     * because Done reads textEditor only when it is tapped.
     */
    public static TextDialogFragment show(AppCompatActivity activity, String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextDialogFragment fragment = new TextDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not shown as a dialog, so the window is only
        // adjusted when both the dialog and its window exist.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // A full-screen window with a transparent background, so only the layout draws; the
            // soft keyboard is asked to show on open.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        // The text and colour restart from the arguments each time the view is built, so a colour
        // tapped before is not carried over.
        colorCode = args.getInt(EXTRA_COLOR_CODE);
        EditText editText = view.findViewById(R.id.add_text_edit_text);
        editText.setText(args.getString(EXTRA_INPUT_TEXT));
        editText.setTextColor(colorCode);
        RecyclerView colorPicker = view.findViewById(R.id.add_text_color_picker);
        colorPicker.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A swatch tap changes both the colour that will be reported and the live preview.
        colorPicker.setAdapter(new ColorPickerAdapter(color -> {
            colorCode = color;
            editText.setTextColor(color);
        }));
        // An empty text keeps the dialog open; back still closes it.
        view.findViewById(R.id.add_text_done).setOnClickListener(v -> {
            // Only the empty string is refused; text made only of spaces passes.
            String text = editText.getText().toString();
            if (!text.isEmpty()) {
                if (textEditor != null)
                    textEditor.onDone(text, colorCode);
                // Closes even when no listener is set, in which case the text is lost.
                dismiss();
            }
        });
    }
}
