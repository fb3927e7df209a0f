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

  /**
   * The keyword and six category flags go to getSearchResults in this exact order; keep it in step
   * with that signature, because swapped booleans would still compile.
   */
  public LiveData<SearchLoadResult> getSearchResults(String keyword, boolean searchArtist,
                                                     boolean searchAlbum, boolean searchTrack,
                                                     boolean searchGenre, boolean searchPlaylist,
                                                     boolean searchFolders) {
    return mEonRepository.getSearchResults(keyword, searchArtist, searchAlbum, searchTrack, searchGenre, searchPlaylist, searchFolders);
  }

}
