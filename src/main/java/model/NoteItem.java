package model;

/** One row of the vault's note table: its id and its text (the desc column). */
public class NoteItem {
    public int id;
    public String title;
}
