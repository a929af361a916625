package i6;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.qw;
import com.google.android.gms.internal.ads.zzbdl;

import o6.n3_2;

/**
 * Stand-in for the Google ads SDK's native ad loader, built by a_2. A load hands a native ad to
 * the loaded listener, or the error to the ad listener.
 */
public final class d_2 {
    public final Context context;
    public final qw loadedListener;
    public final c_2 adListener;

    d_2(a_2 builder) {
        this.context = builder.context;
        this.loadedListener = builder.b.loadedListener;
        this.adListener = builder.b.adListener == null ? null : builder.b.adListener.listener;
    }

    public final void a(e_2 request) {
        request.load(context, new v6.a_2(adListener), new r6.b_2() {
            @Override
            public void i(i_2 loadAdError) {
                if (adListener != null) {
                    adListener.b(loadAdError);
                }
            }

            @Override
            public void l(Object ad) {
                if (loadedListener != null) {
                    loadedListener.listener.onLoaded((v6.a_2) ad);
                }
            }
        });
    }

    public static final class a_2 {
        final Context context;
        public final Options b = new Options();

        /**
         * The ad unit ID is ignored in this stub, unlike the SDK, which loads ads for that unit.
         */
        public a_2(Context context, String adUnitId) {
            this.context = context;
        }

        public final d_2 a() {
            return new d_2(this);
        }
    }

    /**
     * What the builder collects; its setters throw RemoteException like the SDK's remote calls.
     */
    public static final class Options {
        qw loadedListener;
        n3_2 adListener;

        public final void v0(qw listener) throws RemoteException {
            this.loadedListener = listener;
        }

        public final void T3(zzbdl options) throws RemoteException {
        }

        public final void n1(n3_2 listener) throws RemoteException {
            this.adListener = listener;
        }
    }
}
