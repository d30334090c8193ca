// Stand-in for com.google.firebase.inject.Provider under an invented name.
package inject;

public interface Provider<T> extends com.google.firebase.inject.Provider<T> {}
