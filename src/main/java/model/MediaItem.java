package model;

/** One row of the vault's hidden_file table. */
public class MediaItem {
    public int id;
    public String name;
    /** Where the file now lies, in the vault folder. */
    public String path;
    /** Where the file lay before it was hidden. */
    public String oPath;
    public String fileExt;
    public String folder;
    /** When it was hidden, in milliseconds. */
    public String time;
    /** 1 while it is in the recycle bin. */
    public int deleted;
    /** "HiddenFileType.image", ".video", ".audio" or ".document". */
    public String type;
}
