/*
 * Builds the themes screen: inflates the layout, sets its RecyclerView to scroll horizontally and
 * fills it with a ThemesAdapter over ThemeStore's theme list.
 */
package brisarix.github.io.musicplayer.themes;

import android.app.Fragment;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import brisarix.github.io.musicplayer.R;

public class ThemesFragment extends Fragment {

    protected RecyclerView mThemesRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.themes_fragment, container, false);
        mThemesRecycler = (RecyclerView)view.findViewById(R.id.themesRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mThemesRecycler.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip relayout of its bounds.
        mThemesRecycler.setHasFixedSize(true);
        // An empty list from ThemeStore gives an empty row rather than an error.
        List<Theme> themes = ThemeStore.getThemes(getActivity());
        mThemesRecycler.setAdapter(new ThemesAdapter(getActivity(), themes));
        return view;
    }
}
