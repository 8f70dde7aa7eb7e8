/*
 * Wraps one object in value and exposes several unrelated callbacks and helpers. Each of them
 * casts value to the one type it needs, so a Holder only serves the methods that match the object
 * it was built with, and the others throw ClassCastException. The keyset methods share a
 * Keyset.Builder and are synchronized on the Holder: createKey takes a fresh id from nextFreeId,
 * which loops over randomNonZeroInt and hasKeyId; addKey appends the key, setPrimaryKey picks an
 * enabled one, and buildHandle builds the result. The other roles cover RecyclerView bounds, Room
 * migration grouping, phone-number regex matching, Glide asset loading, window insets, spinner
 * month changes and Processor creation.
 */
package app.picker;

import app.delegates.SelectionDelegate;
import app.deps.Dependencies;
import app.layout.InsetsHandler;
import app.options.Options;
import app.processing.Processor;
import app.selection.SelectionListener;
import app.source.Source;

import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.migration.Migration;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools;
import com.garsazo.amamobileapp.widgets.views.DatePickerSpinner;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.internal.RegexCache;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Collections;
import java.util.Objects;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Multi-purpose wrapper; the role of {@link #value} depends on the constructor used. */
public final class Holder implements NumberPicker.OnValueChangeListener, OnApplyWindowInsetsListener, FactoryPools.Factory,
        SelectionListener, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory {

    /**
     * Set by a constructor; its runtime type decides which methods can be called without a
     * ClassCastException.
     */
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }

    // Positive, non-zero random id
    public static int randomNonZeroInt() {
        SecureRandom rand = new SecureRandom();
        byte[] bytes = new byte[4];
        int id = 0;
        while (id == 0) {
            rand.nextBytes(bytes);
            // Masking the first byte with 0x7f clears the sign bit, so the result lies in
            // 1..Integer.MAX_VALUE. For bytes 0x80,0x00,0x00,0x01 the mask gives 0x00000001, which
            // is 1. A draw that yields 0 makes the loop draw again.
            id =
                    ((bytes[0] & 0x7f) << 24)
                            | ((bytes[1] & 0xff) << 16)
                            | ((bytes[2] & 0xff) << 8)
                            | (bytes[3] & 0xff);
        }
        return id;
    }

    // The child bounds of a RecyclerView.LayoutManager, as its ViewBoundsCheck callback reads them.
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) value).getChildAt(index);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int y) {
        // The new picker value y becomes the month, and updateDayPicker runs before
        // notifyDatePicked, so the notification comes after the day picker has been updated for
        // that month.
        DatePickerSpinner spinner = (DatePickerSpinner) this.value;
        spinner.selectedMonth = y;
        spinner.updateDayPicker();
        spinner.notifyDatePicked();
    }

    /**
     * Both selection callbacks forward unchanged to the SelectionDelegate held in value.
     */
    @Override
    public void onItemSelected(int position) {
        ((SelectionDelegate) value).onItemSelected(position);
    }

    @Override
    public void onNothingSelected() {
        ((SelectionDelegate) value).onNothingSelected();
    }

    /**
     * Pool factory hook: each call builds a new Processor from the source and options of the
     * Dependencies in value.
     */
    @Override
    public Object create() {
        Dependencies dependencies = (Dependencies) this.value;
        return new Processor((Source) dependencies.source, (Options) dependencies.options);
    }

    public int getParentEnd() {
        // Bottom edge of the usable area: for a height of 800 and a bottom padding of 16 the end
        // is 784. getParentStart gives the matching top edge as the top padding.
        RecyclerView.LayoutManager manager = (RecyclerView.LayoutManager) this.value;
        return manager.getHeight() - manager.getPaddingBottom();
    }

    public void addMigrations(Migration... migrations) {
        // A null array fails here with the message "migrations"; a null element would fail at
        // startVersion.
        Objects.requireNonNull(migrations, "migrations");
        for (Migration migration : migrations) {
            int currentVersion = migration.startVersion;
            // value must be the LinkedHashMap that the default branch of Holder(int) creates.
            // Migrations are grouped by start version in first-seen order, and each group's
            // TreeMap keeps end versions ascending: 1→3, 1→2 and 2→3 give {1={2,3}, 2={3}}.
            LinkedHashMap<Integer, TreeMap<Integer, Migration>> migrationsByVersion =
                    (LinkedHashMap<Integer, TreeMap<Integer, Migration>>) this.value;
            TreeMap<Integer, Migration> migrationsForCurrentVersion =
                    migrationsByVersion.computeIfAbsent(currentVersion, key -> new TreeMap<>());
            int endVersion = migration.endVersion;
            if (migrationsForCurrentVersion.containsKey(endVersion)) {
                Objects.toString(migrationsForCurrentVersion.get(endVersion));
                migration.toString();

            }
            // A later migration with the same start and end versions replaces the earlier one.
            migrationsForCurrentVersion.put(endVersion, migration);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Copies the left, top and right system window insets into the InsetsHandler before
        // applyInsets runs. The bottom inset is not copied, and the insets are returned unchanged.
        int left = insets.getSystemWindowInsetLeft();
        InsetsHandler handler = (InsetsHandler) this.value;
        handler.insetLeft = left;
        handler.insetTop = insets.getSystemWindowInsetTop();
        handler.insetRight = insets.getSystemWindowInsetRight();
        handler.applyInsets();
        return insets;
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String assetPath) {
        return new StreamAssetPathFetcher(assetManager, assetPath);
    }

    /**
     * Appends an ENABLED key with an id not yet in the builder; the primary key is left as it was.
     */
    public synchronized void addKey(KeyTemplate template) throws GeneralSecurityException {
        Keyset.Key key = this.createKey(template);
        ((Keyset.Builder) this.value).addKey(key);
    }

    public int getParentStart() {
        return ((RecyclerView.LayoutManager) value).getPaddingTop();
    }

    /**
     * An empty builder is rejected before conversion, so a returned handle holds at least one key.
     */
    public synchronized KeysetHandle buildHandle() throws GeneralSecurityException {
        Keyset keyset = ((Keyset.Builder) value).build();
        if (keyset.getKeyCount() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        return CleartextKeysetHandle.fromKeyset(keyset);
    }

    /**
     * value must be the RegexCache that Holder(6) creates.
     */
    public Pattern getPattern(String regex) {
        // An invalid regex throws PatternSyntaxException and nothing is cached.
        return ((RegexCache) this.value).getPatternForRegex(regex);
    }

    /**
     * Linear scan over every key now in the builder; nextFreeId uses it to avoid id collisions.
     */
    public synchronized boolean hasKeyId(int id) {
        for (Keyset.Key key :
                Collections.unmodifiableList(
                        ((Keyset.Builder) value).getKeyList())) {
            if (key.getKeyId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * value must be a Holder whose own value is the RegexCache, as Holder(5) sets up. An empty
     * national number pattern matches nothing.
     */
    public boolean matchesValue(CharSequence input, Phonemetadata.PhoneNumberDesc validation) {
        String regularExpression = validation.getNationalNumberPattern();
        Matcher matcher;
        boolean result = false;
        if (regularExpression.length() == 0) {
            return result;
        }
            // lookingAt checks for a prefix match, and matches then requires the whole input to
            // match. For pattern \d{3} and input 1234, lookingAt succeeds on 123 but matches
            // fails, so the result is false.
            matcher = ((Holder) value).getPattern(regularExpression).matcher(input);
            if (matcher.lookingAt()) {
                if (matcher.matches())
                    result = true;
        }
        return result;
    }

    // Decorated bottom of the child including its bottom margin
    public int getChildEnd(View view) {
        // The cast requires the child's layout params to be RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) value).getDecoratedBottom(view)
                + layoutParams.bottomMargin;
    }

    /**
     * Builds the key but does not add it; addKey does that. Fresh key material comes from the
     * Registry for the template, and the id is one not already in the builder.
     */
    public synchronized Keyset.Key createKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
        KeyData key = Registry.newKeyData(keyTemplate);
        int keyId = nextFreeId();
        OutputPrefixType newOutputPrefixType = keyTemplate.getOutputPrefixType();
        // A template with UNKNOWN_PREFIX gets the TINK prefix instead; any other prefix is kept.
        if (newOutputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
            newOutputPrefixType = OutputPrefixType.TINK;
        }
        Keyset.Key.Builder newKey = Keyset.Key.newBuilder();
        newKey.setKeyData(key);
        newKey.setKeyId(keyId);
        KeyStatusType status = KeyStatusType.ENABLED;
        newKey.setStatus(status);
        newKey.setOutputPrefixType(newOutputPrefixType);
        return newKey.build();
    }

    // Decorated top of the child including its top margin
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) value).getDecoratedTop(view)
                - layoutParams.topMargin;
    }

    /**
     * value must be a KeyTypeManager, as the two-argument constructor sets it. The bytes are
     * parsed as the manager's key format, validated and used to create a new key, which is
     * returned with the manager's type URL and key material type. Only a format that fails to
     * parse is wrapped as "Unexpected proto"; validation errors propagate as thrown.
     */
    public KeyData serialize(ByteString mes) throws GeneralSecurityException {
        KeyTypeManager internalKeyManager = (KeyTypeManager) this.value;

        try {

            KeyTypeManager.KeyFactory keyFactory = internalKeyManager.keyFactory();

            MessageLite keyFormat = keyFactory.parseKeyFormat(mes);
            keyFactory.validateKeyFormat(keyFormat);
            MessageLite key = keyFactory.createKey(keyFormat);

            KeyData.Builder m0 = KeyData.newBuilder();
            String typeUrl = internalKeyManager.getKeyType();
            m0.setTypeUrl(typeUrl);

            // Serialize the key into a byte string
            m0.setValue(key.toByteString());

            KeyData.KeyMaterialType materialType = internalKeyManager.keyMaterialType();
            m0.setKeyMaterialType(materialType);

            return m0.build();
        } catch (InvalidProtocolBufferException e11) {
            throw new GeneralSecurityException("Unexpected proto", e11);
        }
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        return new AssetUriLoader((AssetManager) value, this);
    }

    @Override
    public void teardown() {
    }

    /**
     * Draws until it finds an id that no key in the builder already has.
     */
    public synchronized int nextFreeId() {
        int id = randomNonZeroInt();
        while (this.hasKeyId(id)) {
            id = randomNonZeroInt();
        }
        return id;
    }

    /**
     * Only an ENABLED key can become primary. With keys 7 and 9 where 9 is disabled,
     * setPrimaryKey(9) throws "not enabled" and setPrimaryKey(5) throws "key not found".
     */
    public synchronized void setPrimaryKey(int keyId) throws GeneralSecurityException {
        int i;
        for (i = 0; i < ((Keyset.Builder) this.value).getKeyCount(); i++) {
            Keyset.Key key = ((Keyset.Builder) this.value).getKey(i);
            if (key.getKeyId() == keyId) {
                if (!key.getStatus().equals(KeyStatusType.ENABLED)) {
                    throw new GeneralSecurityException(
                            "cannot set key as primary because it's not enabled: " + keyId);
                }

                ((Keyset.Builder) this.value).setPrimaryKeyId(keyId);
                return;
            }
        }
        throw new GeneralSecurityException("key not found: " + keyId);
    }

    /**
     * Rejects a manager that does not list the primitive class among its supportedPrimitives,
     * except that Void.class is always accepted.
     */
    public Holder(KeyTypeManager internalKeyManager, Class primitiveClass) {
        if (!internalKeyManager.supportedPrimitives().contains(primitiveClass)
                && !Void.class.equals(primitiveClass)) {
            throw new IllegalArgumentException("Given internalKeyMananger " + internalKeyManager.toString()
                    + " does not support primitive class " + primitiveClass.getName());
        }
        this.value = internalKeyManager;
    }

    public Holder(int kind) {
        // Kind 5 holds a Holder whose value is the pattern cache. Kind 6 holds that cache
        // directly. Kind 17 holds a ModelCache. Any other kind holds the map used by
        // addMigrations.
        switch (kind) {
            case 5:
                value = new Holder(6);
                return;
            case 6:
                value = new RegexCache(100);
                return;
            case 17:
                value = new ModelCache(500L);
                return;
            default:
                value = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * value stays null until it is assigned from outside.
     */
    public Holder() {}
}
