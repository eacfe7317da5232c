// Stands in for GalleryFinal's PhotoInfo: only the members the app uses, written anew.
package cn.finalteam.galleryfinal.model;

/**
 * A picked photo: the path of its local file.
 */
public class PhotoInfo {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
