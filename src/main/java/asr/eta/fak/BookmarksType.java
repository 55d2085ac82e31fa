package asr.eta.fak;

public class BookmarksType {
    public int id;

    public BookmarksType(int _id)
    {
        id = _id;
    }

    @Override
    public String toString()
    {
        return id+"";
    }
}
