/*
 * One callback passes the chosen photo on as a string.
 */
package co.evsaren.hiking.hikingbiji;

/**
 * Receives the photo picked in a share-photo chooser (a file path or a content URI string).
 */
public interface ChooseSharePhotoInterface {
    void setPhoto(String photoPath);
}
