package model;

/**
 * A file found on the device, as the import lists show it: its name and its absolute path.
 */
public class FileItem {
    public String name;
    public String path;

    public FileItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
