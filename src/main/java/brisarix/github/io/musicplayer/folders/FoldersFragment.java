/*
 * Fragment that inflates the folders layout, titles the host activity and gives its recycler a
 * vertical linear layout, with no adapter attached; its search, hint and subtitle hooks for the
 * base fragment return nothing useful.
 */
package brisarix.github.io.musicplayer.folders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.BaseFragment;

public class FoldersFragment extends BaseFragment {

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_folders, container, false);
        getActivity().setTitle("Folders");
        RecyclerView foldersRecycler = (RecyclerView) layout.findViewById(R.id.folders_recycler);
        // RecyclerView lays out no children without a layout manager, so one is set here even
        // though no adapter is attached yet.
        foldersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        return layout;
    }

    @Override
    public void performSearch(String query) {
    }

    @Override
    public String getSearchHint() {
        // A null hint is returned, unlike the text the genres fragment gives, so callers of
        // getSearchHint get null for this fragment.
        return null;
    }

    @Override
    public String getFragmentName() {
        return "Folders";
    }

    @Override
    public String getFragmentSubTitle() {
        // An empty subtitle rather than null, so a caller that shows it prints nothing.
        return "";
    }
}
