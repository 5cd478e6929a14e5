/*
 * The Java form of the music service's AIDL interface (MediaAidlInterface.aidl), written out as the
 * aidl tool would generate it, since the build runs no aidl step. Only the calls that
 * service.MusicPlayer makes are declared.
 */
package com.quaberen.app;

/**
 * Each call runs either directly on a Stub subclass in the same process or through Proxy, which
 * packs the arguments into a Parcel and sends them over the binder. Through Proxy any method may
 * throw RemoteException, for example DeadObjectException when the remote process has died.
 */
public interface MediaAidlInterface extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.quaberen.app.MediaAidlInterface {
        /**
         * Sent first in every Proxy request and checked by enforceInterface in each onTransact
         * case except INTERFACE_TRANSACTION. Both ends must use the same string, or the service
         * rejects the call with a SecurityException. attachInterface also registers the stub under
         * this key.
         */
        private static final java.lang.String DESCRIPTOR = "com.quaberen.app.MediaAidlInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this stub,
            // so a caller in the same process gets the stub object itself and no parceling
            // happens.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.quaberen.app.MediaAidlInterface interface,
         * generating a proxy if needed. Inside the service's own process the stub itself is
         * returned.
         */
        public static com.quaberen.app.MediaAidlInterface asInterface(android.os.IBinder obj) {
            // A null binder gives null rather than a Proxy, so callers must check the result
            // before using it.
            if ((obj == null)) {
                return null;
            }
            // This is the attached stub only when the binder belongs to this process. For a binder
            // from another process it is null, and the call falls through to a new Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.quaberen.app.MediaAidlInterface))) {
                return ((com.quaberen.app.MediaAidlInterface) iin);
            }
            // A fresh Proxy is made each time. It holds nothing but the binder, so two proxies for
            // one binder reach the same service.
            return new com.quaberen.app.MediaAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is its own binder, so asInterface(stub.asBinder()) returns the stub again.
            return this;
        }

        /**
         * Dispatches on the transaction code. Each case must read the arguments in exactly the
         * order and types the matching Proxy method wrote them, then call the abstract method. It
         * must write writeNoException before any result, because Proxy calls readException before
         * it reads the value. Returning true tells the binder the code was handled.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // The framework asks for the interface name without an interface token, so this
                // case has no enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_playAll: {
                    data.enforceInterface(DESCRIPTOR);
                    // The stub's own class loader lets readHashMap rebuild classes of this app
                    // that are stored as map values.
                    java.lang.ClassLoader cl = (java.lang.ClassLoader) this.getClass().getClassLoader();
                    java.util.Map _arg0;
                    // The order mirrors Proxy.playAll: map, long array, position, then the shuffle
                    // flag as an int, where any non-zero value means true.
                    _arg0 = data.readHashMap(cl);
                    long[] _arg1;
                    _arg1 = data.createLongArray();
                    int _arg2;
                    _arg2 = data.readInt();
                    boolean _arg3;
                    _arg3 = (0 != data.readInt());
                    this.playAll(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isPlaying();
                    reply.writeNoException();
                    // Booleans travel as 1 or 0. Proxy.isPlaying and isTrackLocal turn any
                    // non-zero int back into true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_play: {
                    data.enforceInterface(DESCRIPTOR);
                    this.play();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_prev: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.prev(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_next: {
                    data.enforceInterface(DESCRIPTOR);
                    this.next();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_duration: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.duration();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_position: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.position();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_seek: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    // seek reads one long and answers with one long; for example, Proxy.seek(5000)
                    // arrives here as _arg0 = 5000.
                    _arg0 = data.readLong();
                    long _result = this.seek(_arg0);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_secondPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.secondPosition();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getAudioId: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getAudioId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getQueue: {
                    data.enforceInterface(DESCRIPTOR);
                    long[] _result = this.getQueue();
                    reply.writeNoException();
                    // writeLongArray writes the length and then each element. A null queue is
                    // written as length -1 and comes back from createLongArray as null.
                    reply.writeLongArray(_result);
                    return true;
                }
                case TRANSACTION_getQueuePosition: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getQueuePosition();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setQueuePosition: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.setQueuePosition(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getQueueSize: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getQueueSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPlayinfos: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.Map _result = this.getPlayinfos();
                    reply.writeNoException();
                    // Whatever Map type the service returns, Proxy rebuilds it with readHashMap,
                    // so the caller always gets a HashMap.
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_getAlbumName: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getAlbumName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAlbumPath: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getAlbumPath();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isTrackLocal: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isTrackLocal();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_removeTrack: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    // id is read before position, which is the order Proxy.removeTrack writes
                    // them.
                    _arg0 = data.readLong();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _result = this.removeTrack(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_clearQueue: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearQueue();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_exit: {
                    data.enforceInterface(DESCRIPTOR);
                    this.exit();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder.onTransact, which answers framework codes such
            // as dump and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of the interface. Every method obtains a data and a reply Parcel, writes
         * DESCRIPTOR and the arguments, and calls transact with flags 0, so the calling thread
         * blocks until the service returns. It runs readException before reading any result. Both
         * parcels are recycled in finally, so they go back to the pool even when transact throws.
         */
        private static class Proxy implements com.quaberen.app.MediaAidlInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the remote binder, so linkToDeath or a second asInterface on it reaches the
             * service rather than this proxy.
             */
            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void playAll(java.util.Map infos, long[] list, int position, boolean forceShuffle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Arguments must go in the order the TRANSACTION_playAll case reads them; the
                    // flag is sent as 1 or 0.
                    _data.writeMap(infos);
                    _data.writeLongArray(list);
                    _data.writeInt(position);
                    _data.writeInt(((forceShuffle) ? (1) : (0)));
                    // Flags 0 make this a two-way call, so the reply parcel is filled before
                    // transact returns.
                    mRemote.transact(Stub.TRANSACTION_playAll, _data, _reply, 0);
                    // Rethrows, in the calling thread, an exception the service reported through
                    // the reply. A reply that starts with writeNoException passes through.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPlaying, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void stop() throws android.os.RemoteException {
                // Calls with no arguments and no result share transactVoid; the code alone tells
                // the stub which method to run.
                transactVoid(Stub.TRANSACTION_stop);
            }

            @Override
            public void pause() throws android.os.RemoteException {
                transactVoid(Stub.TRANSACTION_pause);
            }

            @Override
            public void play() throws android.os.RemoteException {
                transactVoid(Stub.TRANSACTION_play);
            }

            @Override
            public void prev(boolean forcePrevious) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag is written as an int, matching readInt in the TRANSACTION_prev
                    // case.
                    _data.writeInt(((forcePrevious) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_prev, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void next() throws android.os.RemoteException {
                transactVoid(Stub.TRANSACTION_next);
            }

            @Override
            public long duration() throws android.os.RemoteException {
                return transactLong(Stub.TRANSACTION_duration);
            }

            @Override
            public long position() throws android.os.RemoteException {
                return transactLong(Stub.TRANSACTION_position);
            }

            @Override
            public long seek(long pos) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(pos);
                    mRemote.transact(Stub.TRANSACTION_seek, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int secondPosition() throws android.os.RemoteException {
                return transactInt(Stub.TRANSACTION_secondPosition);
            }

            @Override
            public long getAudioId() throws android.os.RemoteException {
                return transactLong(Stub.TRANSACTION_getAudioId);
            }

            @Override
            public long[] getQueue() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getQueue, _data, _reply, 0);
                    _reply.readException();
                    // Reads a length and then that many longs. A length of -1 gives null, so
                    // callers must handle a null queue.
                    _result = _reply.createLongArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getQueuePosition() throws android.os.RemoteException {
                return transactInt(Stub.TRANSACTION_getQueuePosition);
            }

            @Override
            public void setQueuePosition(int index) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    mRemote.transact(Stub.TRANSACTION_setQueuePosition, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getQueueSize() throws android.os.RemoteException {
                return transactInt(Stub.TRANSACTION_getQueueSize);
            }

            @Override
            public java.util.Map getPlayinfos() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPlayinfos, _data, _reply, 0);
                    _reply.readException();
                    // Uses the proxy's class loader to rebuild classes of this app stored as
                    // values in the returned map.
                    java.lang.ClassLoader cl = (java.lang.ClassLoader) this.getClass().getClassLoader();
                    _result = _reply.readHashMap(cl);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.lang.String getAlbumName() throws android.os.RemoteException {
                return transactString(Stub.TRANSACTION_getAlbumName);
            }

            @Override
            public java.lang.String getAlbumPath() throws android.os.RemoteException {
                return transactString(Stub.TRANSACTION_getAlbumPath);
            }

            @Override
            public boolean isTrackLocal() throws android.os.RemoteException {
                // Reads the 1 or 0 that the stub writes for a boolean; any non-zero value counts
                // as true.
                return transactInt(Stub.TRANSACTION_isTrackLocal) != 0;
            }

            @Override
            public int removeTrack(long id, int position) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    _data.writeInt(position);
                    mRemote.transact(Stub.TRANSACTION_removeTrack, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void clearQueue() throws android.os.RemoteException {
                transactVoid(Stub.TRANSACTION_clearQueue);
            }

            @Override
            public void exit() throws android.os.RemoteException {
                transactVoid(Stub.TRANSACTION_exit);
            }

            /**
             * Shared path for calls with no arguments and no result: token only, transact, then
             * readException, so a failure in the service still surfaces here.
             */
            private void transactVoid(int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Like transactVoid, but reads one int after the exception check. It also serves
             * isTrackLocal, whose boolean travels as an int.
             */
            private int transactInt(int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Reads one long after the exception check; it serves duration, position and
             * getAudioId.
             */
            private long transactLong(int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Reads one string after the exception check; a null written by the service comes back
             * as null.
             */
            private java.lang.String transactString(int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Each code is FIRST_CALL_TRANSACTION plus the call's index, and Stub and Proxy share
         * these constants. A peer with different numbering would run a different method for the
         * same code. Inserting a call in the middle shifts every code after it.
         */
        static final int TRANSACTION_playAll = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_isPlaying = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_stop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_play = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_prev = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_next = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_duration = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_position = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_seek = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_secondPosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getAudioId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getQueue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getQueuePosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_setQueuePosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getQueueSize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getPlayinfos = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_getAlbumName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_getAlbumPath = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_isTrackLocal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_removeTrack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_clearQueue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_exit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    }

    /**
     * Replaces the queue with list (audio ids) and its infos (id -> model.music.MusicInfo), then
     * plays from position.
     */
    public void playAll(java.util.Map infos, long[] list, int position, boolean forceShuffle) throws android.os.RemoteException;

    public boolean isPlaying() throws android.os.RemoteException;

    public void stop() throws android.os.RemoteException;

    public void pause() throws android.os.RemoteException;

    public void play() throws android.os.RemoteException;

    public void prev(boolean forcePrevious) throws android.os.RemoteException;

    public void next() throws android.os.RemoteException;

    /** Track length in milliseconds, -1 when nothing is prepared. */
    public long duration() throws android.os.RemoteException;

    /** Play position in milliseconds, -1 when nothing is prepared. */
    public long position() throws android.os.RemoteException;

    public long seek(long pos) throws android.os.RemoteException;

    /** Buffered share of the current track in percent. */
    public int secondPosition() throws android.os.RemoteException;

    /** Id of the current track, -1 when the queue is empty. */
    public long getAudioId() throws android.os.RemoteException;

    public long[] getQueue() throws android.os.RemoteException;

    public int getQueuePosition() throws android.os.RemoteException;

    /**
     * Stub hands the index to the implementation without a range check, so any bounds check
     * belongs there.
     */
    public void setQueuePosition(int index) throws android.os.RemoteException;

    public int getQueueSize() throws android.os.RemoteException;

    /**
     * Through Proxy the map arrives as a HashMap rebuilt with the proxy's class loader.
     */
    public java.util.Map getPlayinfos() throws android.os.RemoteException;

    public java.lang.String getAlbumName() throws android.os.RemoteException;

    public java.lang.String getAlbumPath() throws android.os.RemoteException;

    public boolean isTrackLocal() throws android.os.RemoteException;

    /** Removes the track id at queue position; returns the number of tracks removed. */
    public int removeTrack(long id, int position) throws android.os.RemoteException;

    public void clearQueue() throws android.os.RemoteException;

    /** Stops playback and the service. */
    public void exit() throws android.os.RemoteException;
}
