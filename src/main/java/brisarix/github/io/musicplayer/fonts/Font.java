/*
 * Describes a font file by name and path, and records whether it is user-supplied and currently
 * selected.
 */
package brisarix.github.io.musicplayer.fonts;

public class Font {
    private boolean isUserFont;
    private boolean isSelected;
    private String fileName;
    private String filePath;

    public Font() {
    }

    /**
     * Used where the file name also serves as the path, so filePath is set to the same string.
     */
    public Font(String fileName, boolean isUserFont, boolean isSelected) {
        this.fileName = fileName;
        filePath = fileName;
        this.isUserFont = isUserFont;
        this.isSelected = isSelected;
    }

    /**
     * Any font built with a separate path is marked as a user font.
     */
    public Font(String fileName, String filePath, boolean isSelected) {
        this.fileName = fileName;
        isUserFont = true;
        this.filePath = filePath;
        this.isSelected = isSelected;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns the text before the last '-', so "Roboto-Regular.ttf" gives "Roboto". With no '-'
     * substring throws, the error is printed and the whole file name is returned.
     */
    public String getName() {
        try {
            return fileName.substring(0, fileName.lastIndexOf('-'));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isUserFont() {
        return isUserFont;
    }

    public void setUserFont(boolean userFont) {
        this.isUserFont = userFont;
    }

    @Override
    public String toString() {
        return "fileName: " + fileName + " filePath: " + filePath;
    }
}
