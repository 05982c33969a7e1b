package co.calbezo.main.store;

/* Note is loaded from database into memory */
public class NoteCacheLoaded {
}
