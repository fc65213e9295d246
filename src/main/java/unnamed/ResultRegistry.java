/*
 * Maps string keys to random request codes and routes activity results back to registered
 * callbacks. register reserves a code, stores the callback and contract, delivers any result that
 * arrived earlier, and returns a launcher whose launch marks the key as launched before calling
 * the subclass's onLaunch. onActivityResult delivers directly when a callback exists and the key
 * was launched; otherwise it stores the raw result in mPendingResults for a later register.
 * unregister drops the callback, pending results and lifecycle observers, keeping the request code
 * bound only while a launch is outstanding.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ResultRegistry {

    /**
     * Two-way map between request codes and keys; bind writes both sides and unregister removes
     * both, so they stay in step.
     */
    public final HashMap<Integer, String> mRcToKey = new HashMap<>();
    public final HashMap<String, Integer> mKeyToRc = new HashMap<>();

    public final HashMap<String, LifecycleContainer> mKeyToLifecycleContainers = new HashMap<>();

    /**
     * Keys with a launch in progress; a result for a key missing here is stored as pending instead
     * of delivered.
     */
    public ArrayList<String> mLaunchedKeys = new ArrayList<>();

    @SuppressWarnings({"rawtypes"})
    public final transient HashMap<String, CallbackAndContract> mKeyToCallback = new HashMap<>();

    /**
     * Results already parsed by a contract, handed over as they are on register; mPendingResults
     * holds raw code-and-intent pairs that still need the registering contract to parse them.
     */
    public final HashMap<String, Object> mParsedPendingResults = new HashMap<>();
    public final Bundle mPendingResults = new Bundle();

    public abstract void onLaunch(
            int requestCode,
            Contract contract,
            @SuppressLint("UnknownNullness") Object input);


    @SuppressWarnings({"rawtypes", "unchecked"})
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // An unbound request code returns false and leaves the result unhandled here.
        String key = mRcToKey.get(requestCode);
        if (key == null) {
            return false;
        }

        CallbackAndContract callbackAndContract = mKeyToCallback.get(key);
        if (callbackAndContract == null || callbackAndContract.mCallback == null
                || !mLaunchedKeys.contains(key)) {
            // Remove any parsed keys since we'll recreate the parsed result from the
            // unparsedPendingResult
            // below
            mParsedPendingResults.remove(key);
            // Save the result since we either don't have a registered launcher (so we can't parse yet)
            // or
            // we don't have a callback to notify
            mPendingResults.putParcelable(key, new PendingActivityResult(resultCode, data));
        } else {
            ResultCallback invoker = callbackAndContract.mCallback;
            Contract contract = callbackAndContract.mContract;
            invoker.onResult(contract.parseResult(resultCode, data));
            // Remove key now that we've delivered the result
            mLaunchedKeys.remove(key);
        }
        return true;
    }

    public final void bind(int rc, String key) {
        mRcToKey.put(rc, key);
        mKeyToRc.put(key, rc);
    }

    public final void reserveRequestCode(String key) {
        // If the key is already reserved, don't do anything
        if (mKeyToRc.get(key) != null) {
            return;
        }

        // Otherwise find a new request code from the pool of possible requestCodes
        int rc = kotlin.random.Random.Default.nextInt(Integer.MAX_VALUE - 0xffff);
        // The bound is Integer.MAX_VALUE - 0xffff, so rc + 0x10000 ranges from 65536 (when rc is
        // 0) up to exactly Integer.MAX_VALUE without overflow; codes below 65536 are never picked,
        // and the loop draws again whenever a code is already taken.
        while (mRcToKey.containsKey(rc + 0x10000)) {
            rc = kotlin.random.Random.Default.nextInt(Integer.MAX_VALUE - 0xffff);
        }
        bind(rc + 0x10000, key);
    }

    public final <I, O> ActivityResultLauncher<I> register(
            final String key,
            final Contract<I, O> contract,
            ResultCallback<O> callback) {

        // Save the callback to be invoked when we get a result from the system
        reserveRequestCode(key);
        // Registering an existing key again replaces its callback but keeps its request code,
        // because reserveRequestCode returns early.
        mKeyToCallback.put(key, new CallbackAndContract<>(callback, contract));

        // If there is already a pending result for a particular key, immediately dispatch
        // that result
        if (mParsedPendingResults.containsKey(key)) {
            @SuppressWarnings("unchecked")
            final O parsedPendingResult = (O) mParsedPendingResults.get(key);
            mParsedPendingResults.remove(key);
            callback.onResult(parsedPendingResult);
        }
        // A raw pending result is parsed with the contract just supplied; when both a parsed and a
        // raw result exist, the callback runs twice, parsed one first.
        final PendingActivityResult pendingActivityResult = mPendingResults.getParcelable(key);
        if (pendingActivityResult != null) {
            mPendingResults.remove(key);
            callback.onResult(contract.parseResult(pendingActivityResult.resultCode,
                    pendingActivityResult.data));
        }

        // Return the wrapped launcher which will delegate to onLaunch()
        return new ActivityResultLauncher<I>() {

            @Override
            public final void launch(I input) {
                // The code is read at launch time, so a launcher whose key has been unregistered
                // and unbound throws instead of launching.
                Integer rc = mKeyToRc.get(key);
                if (rc != null) {
                    // Added before onLaunch so a result arriving during the launch counts as
                    // launched and is delivered; removed again if onLaunch throws, so a failed
                    // launch leaves no entry behind.
                    mLaunchedKeys.add(key);
                    try {
                        onLaunch(rc, contract, input);
                    } catch (Exception e) {
                        mLaunchedKeys.remove(key);
                        throw e;
                    }
                } else {
                    throw new IllegalStateException("Attempting to launch an unregistered "
                            + "ActivityResultLauncher with contract " + contract + " and input " + input
                            + ". You must ensure the ActivityResultLauncher is registered before"
                            + " calling launch().");
                }
            }


            @Override
            public final void unregister() {
                ResultRegistry.this.unregister(key);
            }

        };
    }

    public final void unregister(String key) {
        // While a launch is outstanding the code stays bound, so a late result still finds its key
        // and, with the callback gone, is stored as pending instead of onActivityResult returning
        // false.
        if (!mLaunchedKeys.contains(key)) {
            Integer rc = mKeyToRc.remove(key);
            if (rc != null) {
                mRcToKey.remove(rc);
            }
        }

        mKeyToCallback.remove(key);
        if (mParsedPendingResults.containsKey(key)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": "
                    + mParsedPendingResults.get(key));
            mParsedPendingResults.remove(key);
        }
        if (mPendingResults.containsKey(key)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": "
                    + mPendingResults.getParcelable(key));
            mPendingResults.remove(key);
        }

        LifecycleContainer wrappers = mKeyToLifecycleContainers.get(key);
        if (wrappers != null) {
            // Each stored observer is removed from its lifecycle before the container is
            // discarded.
            for (androidx.lifecycle.LifecycleEventObserver observer : wrappers.observers) {
                wrappers.lifecycle.removeObserver(observer);
            }
            wrappers.observers.clear();
            mKeyToLifecycleContainers.remove(key);
        }
    }

    /**
     * Pairs a callback with the contract that parses the raw results meant for it.
     */
    public static final class CallbackAndContract<O> {
        public final ResultCallback<O> mCallback;
        public final Contract<?, O> mContract;

        public CallbackAndContract(ResultCallback<O> callback, Contract<?, O> contract) {
            mCallback = callback;
            mContract = contract;
        }
    }

    /**
     * Tracks one lifecycle and the observers added to it for a key, so unregister can detach them
     * all.
     */
    public static final class LifecycleContainer {
        public final androidx.lifecycle.Lifecycle lifecycle;
        public final ArrayList<androidx.lifecycle.LifecycleEventObserver> observers;

        public LifecycleContainer(androidx.lifecycle.Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            this.observers = new ArrayList<>();
        }
    }
}
