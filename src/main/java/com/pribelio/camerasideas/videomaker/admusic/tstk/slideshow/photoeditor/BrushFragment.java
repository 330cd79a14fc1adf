/*
 * Bottom sheet that turns user input into brush settings for a Properties listener. Both seek bars
 * report through onProgressChanged, which tells opacity from size by the bar's id. A horizontal
 * ColorPickerAdapter reports each tapped colour. Until setPropertiesChangeListener is called every
 * change is dropped, and nothing is replayed once it is set.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.videomaker.admusic.tstk.R;

/**
 * Bottom sheet with opacity and size seek bars (0..100) and a row of brush colours.
 */
public class BrushFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    private Properties properties;

    /**
     * Receives each change as it happens; the values are passed on unscaled.
     */
    public interface Properties {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    public void setPropertiesChangeListener(Properties properties) {
        this.properties = properties;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_brush, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SeekBar) view.findViewById(R.id.sb_opacity)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.sb_size)).setOnSeekBarChangeListener(this);
        RecyclerView colors = view.findViewById(R.id.rv_colors);
        colors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The listener is checked at tap time, so one set after the view exists still receives
        // colours.
        colors.setAdapter(new ColorPickerAdapter(colorCode -> {
            if (properties != null)
                properties.onColorChanged(colorCode);
        }));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also reports changes made from code, because fromUser is not checked.
        if (properties == null)
            return;
        // Any bar other than sb_opacity counts as size, so another seek bar wired to this listener
        // would report brush size.
        if (seekBar.getId() == R.id.sb_opacity)
            properties.onOpacityChanged(progress);
        else
            properties.onBrushSizeChanged(progress);
    }

    /**
     * Only progress matters; the start and end of a drag are ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
