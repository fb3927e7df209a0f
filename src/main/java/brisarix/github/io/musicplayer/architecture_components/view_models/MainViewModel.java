/*
 * Backs the main screen by forwarding every request to the repository obtained in the constructor:
 * the full lists of albums, artists, genres, playlists and tracks, which fragments are enabled,
 * the contents of a folder and the home feed. Each method returns the repository's LiveData as is,
 * so loading and updates are the repository's concern and the view model holds no state of its
 * own.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.FolderLoadResult;
import brisarix.github.io.musicplayer.architecture_components.load_results.MainLoadResult;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.model.FolderNavItem;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Track;

public class MainViewModel extends AndroidViewModel {

  private EonRepo mEonRepository;

  private String TAG = MainViewModel.class.getSimpleName();

  public MainViewModel(Application application) {
    super(application);

    mEonRepository = EonRepo.instance();
  }

  public LiveData<List<Album>> getAllAlbums() {
    return mEonRepository.getAllAlbums();
  }

  public LiveData<List<Artist>> getAllArtists() {
    return mEonRepository.getAllArtists();
  }

  public LiveData<List<Genre>> getAllGenres() {
    return mEonRepository.getAllGenres();
  }

  public LiveData<List<Playlist>> getAllPlaylists() {
    return mEonRepository.getAllPlaylists();
  }

  public LiveData<List<Track>> getAllTracks() {
    return mEonRepository.getAllTracks();
  }

  public LiveData<MainLoadResult> getEnabledFragments() {
    return mEonRepository.getEnabledFragments();
  }

  /**
   * The folder to open and the navigation item list are handed to loadFolder unchanged, and the
   * result arrives later through the returned LiveData rather than on return.
   */
  public LiveData<FolderLoadResult> getFolderContent(FileWrapper parent, List<FolderNavItem> folderNavItems) {
    return mEonRepository.loadFolder(parent, folderNavItems);
  }

  public LiveData<HomeFeed> getHomeFeed() {
    return mEonRepository.getHomeFeed();
  }

}
