// Stands in for GalleryFinal's FunctionConfig: only the members the app uses, written anew.
package cn.finalteam.galleryfinal;

/**
 * Options of one pick. The stand-in picker has no editing or cropping screens, so the options
 * are accepted and not used.
 */
public class FunctionConfig {

    public static class Builder {

        public Builder setEnableEdit(boolean enableEdit) {
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            return this;
        }

        public Builder setCropWidth(int cropWidth) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
