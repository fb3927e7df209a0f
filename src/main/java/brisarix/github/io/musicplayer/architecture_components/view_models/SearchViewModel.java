/*
 * Runs searches by passing a query and one switch per result category to the repository and
 * returning its LiveData of SearchLoadResult.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.SearchLoadResult;

public class SearchViewModel extends AndroidViewModel {

  private EonRepo mEonRepository;

  private String TAG = AlbumViewModel.class.getSimpleName();

  public SearchViewModel(Application application) {
    super(application);

    mEonRepository = EonRepo.instance();
  }

  public LiveData<SearchLoadResult> getSearchResults(String query, boolean tracks,
                                                     boolean albums, boolean artists,
                                                     boolean playlists, boolean genres,
                                                     boolean files) {
    // The six category flags reach the repository in the order received; because all are booleans,
    // a swapped pair still compiles, so the order must be kept in step with getSearchResults by
    // hand.
    return mEonRepository.getSearchResults(query, tracks, albums, artists, playlists, genres, files);
  }

}
