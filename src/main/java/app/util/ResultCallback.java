/*
 * Consumer for font results. Kind 0 passes the result to a MultiCallback's postToHandler,
 * replacing null with a failure code of -3. Any other kind treats the payload as a cache key:
 * under TypefaceLoader.lock it takes and removes the list of consumers waiting on that key from
 * pendingRequests. It then delivers the same result to each consumer outside the lock.
 */
package app.util;

import java.util.ArrayList;

import app.dispatch2.MultiCallback;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Consumer;

public final class ResultCallback implements Consumer {
  public final int kind;
    public final Object payload;

    public ResultCallback(int type, Object payload) {
        this.kind = type;
        this.payload = payload;
    }

    @Override
    public final void accept(Object result) {
       switch (this.kind) {
           case 0:
               TypefaceResult typefaceResult = (TypefaceResult) result;
               if (typefaceResult == null) {
                   typefaceResult = new TypefaceResult(-3);
               }
               ((MultiCallback)this.payload).postToHandler(typefaceResult);
               break;
           default:
               TypefaceResult typefaceResult1 = (TypefaceResult) result;
               ArrayList<Consumer> requestCallbackList;
               synchronized (TypefaceLoader.lock) {
                   SimpleArrayMap callbackLine = TypefaceLoader.pendingRequests;
                   requestCallbackList = (ArrayList) callbackLine.get((String) this.payload);
                   // No waiting list means the key was already handled, so nothing is delivered.
                   if (requestCallbackList == null) {
                       return;
                   }
                   // The entry is removed while still locked, so the waiting consumers are called
                   // once only; they run after the lock is released.
                   callbackLine.remove((String) this.payload);
               }

               for (int x = 0; x < requestCallbackList.size(); x++) {
                   requestCallbackList.get(x).accept(typefaceResult1);
               }
               break;
       }
    }
}
