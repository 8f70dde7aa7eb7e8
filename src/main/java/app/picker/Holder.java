package app.picker;

import app.crypto.KeyManagerDefinition;
import app.delegates.SelectionDelegate;
import app.deps.Dependencies;
import app.factory.HasherFactory;
import app.glide.AssetFetcherFactory;
import app.glide.AssetLoader;
import app.glide.Loader;
import app.glide.LoaderCache;
import app.glide.LoaderFactory;
import app.glide.LoaderRegistry;
import app.holders.LruMap;
import app.holders.ShapeHolder;
import app.insets.InsetsCompat;
import app.insets.InsetsListener;
import app.keyfactory.KeyFactoryBase;
import app.keyset.KeyDataProto;
import app.keyset.KeyMaterialKind;
import app.keyset.KeyProto;
import app.keyset.KeyStatusKind;
import app.keyset.KeyTemplateProto;
import app.keyset.KeysetProto;
import app.keyset.KeysetProtoBuilder;
import app.keyset.OutputPrefixKind;
import app.layout.InsetsHandler;
import app.migration.SchemaMigration;
import app.options.Options;
import app.processing.Processor;
import app.recycler.ChildBoundsCallback;
import app.recycler.update.ItemLayoutParams;
import app.recycler.ListLayoutManager;
import app.registry.KeyRegistry;
import app.selection.SelectionListener;
import app.source.Source;
import app.util.Checks;
import app.validation.ValidationRule;

import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;

import com.garsazo.amamobileapp.widgets.views.DatePickerSpinner;
import com.shawnlin.numberpicker.NumberPicker;
import com.google.crypto.tink.shaded.protobuf.G_2;
import com.google.crypto.tink.shaded.protobuf.w_2;

import java.util.Collections;
import java.util.Objects;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Multi-purpose wrapper; the role of {@link #value} depends on the constructor used. */
public final class Holder implements ChildBoundsCallback, NumberPicker.OnValueChangeListener, InsetsListener, HasherFactory,
        SelectionListener, LoaderFactory, AssetFetcherFactory {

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
            // Masking the top byte with 0x7f clears the sign bit, so the result lies in
            // 1..2147483647. For example, bytes ff ff ff ff give 0x7fffffff. A zero result is
            // drawn again.
            id =
                    ((bytes[0] & 0x7f) << 24)
                            | ((bytes[1] & 0xff) << 16)
                            | ((bytes[2] & 0xff) << 8)
                            | (bytes[3] & 0xff);
        }
        return id;
    }

    @Override
    public View getChildAt(int index) {
        return ((ListLayoutManager) value).getChildAt(index);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int y) {
        DatePickerSpinner spinner = (DatePickerSpinner) this.value;
        // y is stored before the display is refreshed and listeners are told, so both see the new
        // value.
        spinner.selectedMonth = y;
        spinner.updateDayPicker();
        spinner.notifyDatePicked();
    }

    @Override
    public void onItemSelected(int position) {
        ((SelectionDelegate) value).onItemSelected(position);
    }

    @Override
    public void onNothingSelected() {
        ((SelectionDelegate) value).onNothingSelected();
    }

    @Override
    public Object create() {
        Dependencies dependencies = (Dependencies) this.value;
        return new Processor((Source) dependencies.source, (Options) dependencies.options);
    }

    @Override
    public int getParentEnd() {
        ListLayoutManager manager = (ListLayoutManager) this.value;
        return manager.height - manager.getPaddingBottom();
    }

    public void addMigrations(SchemaMigration... migrations) {
        Checks.checkNotNull("migrations", migrations);
        for (SchemaMigration migration : migrations) {
            int currentVersion = migration.startVersion;
            // Migrations are grouped by start version and sorted by end version. A second
            // migration with the same start and end replaces the first.
            LinkedHashMap<Integer, TreeMap<Integer, SchemaMigration>> migrationsByVersion =
                    (LinkedHashMap<Integer, TreeMap<Integer, SchemaMigration>>) this.value;
            TreeMap<Integer, SchemaMigration> migrationsForCurrentVersion =
                    migrationsByVersion.computeIfAbsent(currentVersion, key -> new TreeMap<>());
            int endVersion = migration.endVersion;
            if (migrationsForCurrentVersion.containsKey(endVersion)) {
                Objects.toString(migrationsForCurrentVersion.get(endVersion));
                migration.toString();

            }
            migrationsForCurrentVersion.put(endVersion, migration);
        }
    }

    @Override
    public InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
        int left = insets.getLeftInset();
        InsetsHandler handler = (InsetsHandler) this.value;
        handler.insetLeft = left;
        handler.insetTop = insets.getTopInset();
        handler.insetRight = insets.getRightInset();
        handler.applyInsets();
        return insets;
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(AssetManager assetManager, String assetPath) {
        return new com.bumptech.glide.load.data.j_2(assetManager, assetPath, 1);
    }

    /**
     * The new key gets a fresh id and ENABLED status but does not become primary.
     */
    public synchronized void addKey(KeyTemplateProto template) throws GeneralSecurityException {
        KeyProto key = this.createKey(template);
        w_2 builder = (KeysetProtoBuilder) this.value;
        builder.d();
        KeysetProto.addKey((KeysetProto) builder.r, key);
    }

    @Override
    public int getParentStart() {
        return ((ListLayoutManager) value).getPaddingTop();
    }

    public synchronized ShapeHolder buildHandle() throws GeneralSecurityException {
        KeysetProto keyset = (KeysetProto) ((KeysetProtoBuilder) value).b();
        // A keyset with no keys is rejected before a handle is created.
        if (keyset.getKeyCount() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        return new ShapeHolder(12, keyset);
    }

    public Pattern getPattern(String regex) {
        ShapeHolder patternCache = (ShapeHolder) this.value;
        Object cached;
        synchronized (patternCache) {
            // Only the lookup holds the cache lock. Two threads can each compile the same regex,
            // and then the later put wins. An invalid regex throws PatternSyntaxException and
            // nothing is cached.
            cached = ((LruMap) patternCache.map).get(regex);
        }
        Pattern pattern = (Pattern) cached;
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            ((ShapeHolder) this.value).put(regex, pattern);
        }
        return pattern;
    }

    public synchronized boolean hasKeyId(int id) {
        for (KeyProto key :
                Collections.unmodifiableList(
                        ((KeysetProto) ((KeysetProtoBuilder) value).r).getKeyList())) {
            if (key.getKeyId() == id) {
                return true;
            }
        }
        return false;
    }

    public boolean matchesValue(CharSequence input, ValidationRule validation) {
        String regularExpression = validation.regex;
        Matcher matcher;
        boolean result = false;
        // A regex of length zero never matches. A null regex throws NullPointerException here.
        if (regularExpression.length() == 0) {
            return result;
        }
            // value must be a Holder built with kind 5, which wraps the pattern cache.
            matcher = ((Holder) value).getPattern(regularExpression).matcher(input);
            // The result is true only when the whole input matches, not just a prefix.
            if (matcher.lookingAt()) {
                if (matcher.matches())
                    result = true;
        }
        return result;
    }

    // Decorated bottom of the child including its bottom margin
    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom
                + layoutParams.bottomMargin;
    }

    public synchronized KeyProto createKey(KeyTemplateProto keyTemplate) throws GeneralSecurityException {
        KeyDataProto key = KeyRegistry.newKeyData(keyTemplate);
        // The id is unique among the keys currently in the keyset.
        int keyId = nextFreeId();
        OutputPrefixKind newOutputPrefixType = keyTemplate.getOutputPrefixType();
        // UNKNOWN_PREFIX in the template becomes TINK, so every new key has a concrete prefix
        // type.
        if (newOutputPrefixType == OutputPrefixKind.UNKNOWN_PREFIX) {
            newOutputPrefixType = OutputPrefixKind.TINK;
        }
        w_2 newKey = KeyProto.newBuilder();
        newKey.d();
        KeyProto.setKeyData((KeyProto) newKey.r, key);
        newKey.d();
        KeyProto.setKeyId((KeyProto) newKey.r, keyId);
        KeyStatusKind status = KeyStatusKind.ENABLED;
        newKey.d();
        KeyProto.setStatus((KeyProto) newKey.r, status);
        newKey.d();
        KeyProto.setOutputPrefixType((KeyProto) newKey.r, newOutputPrefixType);
        return (KeyProto) newKey.b();
    }

    // Decorated top of the child including its top margin
    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top
                - layoutParams.topMargin;
    }

    public KeyDataProto serialize(com.google.crypto.tink.shaded.protobuf.h_2 mes) throws GeneralSecurityException {
        KeyManagerDefinition internalKeyManager = (KeyManagerDefinition) this.value;

        try {

            KeyFactoryBase keyFactory = internalKeyManager.keyFactory();

            com.google.crypto.tink.shaded.protobuf.a_2 keyFormat = keyFactory.parseKeyFormat(mes);
            keyFactory.validateKeyFormat(keyFormat);
            com.google.crypto.tink.shaded.protobuf.a_2 key =
                    (com.google.crypto.tink.shaded.protobuf.a_2) keyFactory.createKey(keyFormat);

            w_2 m0 = KeyDataProto.newBuilder();
            String typeUrl = internalKeyManager.getKeyType();
            m0.d();
            KeyDataProto.setTypeUrl((KeyDataProto) m0.r, typeUrl);

            // Serialize the key into a byte string
            com.google.crypto.tink.shaded.protobuf.g keyBytes;
            try {
                int size = key.a();
                byte[] bytes = new byte[size];
                com.google.crypto.tink.shaded.protobuf.j_2 output =
                        new com.google.crypto.tink.shaded.protobuf.j_2(size, bytes);
                key.d(output);
                // A nonzero difference means the output buffer was not filled to exactly the
                // precomputed size.
                if (output.c - output.d != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                keyBytes = new com.google.crypto.tink.shaded.protobuf.g(bytes);
            } catch (IOException e) {
                throw new RuntimeException(key.b("ByteString"), e);
            }
            m0.d();
            KeyDataProto.setValue((KeyDataProto) m0.r, keyBytes);

            KeyMaterialKind materialType = internalKeyManager.keyMaterialType();
            m0.d();
            KeyDataProto.setKeyMaterialType((KeyDataProto) m0.r, materialType);

            return (KeyDataProto) m0.b();
        } catch (G_2 e11) {
            throw new GeneralSecurityException("Unexpected proto", e11);
        }
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        return new AssetLoader((AssetManager) value, 0, this);
    }

    /**
     * This draws again until the id is unused, so it finishes as long as the keyset is far from
     * holding every positive int.
     */
    public synchronized int nextFreeId() {
        int id = randomNonZeroInt();
        while (this.hasKeyId(id)) {
            id = randomNonZeroInt();
        }
        return id;
    }

    /**
     * Only an ENABLED key can become primary. An unknown id throws, and the keyset is left
     * unchanged.
     */
    public synchronized void setPrimaryKey(int keyId) throws GeneralSecurityException {
        int i;
        for (i = 0; i < ((KeysetProto) ((KeysetProtoBuilder) this.value).r).getKeyCount(); i++) {
            KeyProto key = ((KeysetProto) ((KeysetProtoBuilder) this.value).r).getKey(i);
            if (key.getKeyId() == keyId) {
                if (!key.getStatus().equals(KeyStatusKind.ENABLED)) {
                    throw new GeneralSecurityException(
                            "cannot set key as primary because it's not enabled: " + keyId);
                }

                w_2 builder = (KeysetProtoBuilder) this.value;
                builder.d();
                KeysetProto.setPrimaryKeyId((KeysetProto) builder.r, keyId);
                return;
            }
        }
        throw new GeneralSecurityException("key not found: " + keyId);
    }

    public Holder(KeyManagerDefinition internalKeyManager, Class primitiveClass) {
        // Void.class is accepted even when no factory is registered for it.
        if (!((Map) internalKeyManager.primitiveFactories).keySet().contains(primitiveClass)
                && !Void.class.equals(primitiveClass)) {
            throw new IllegalArgumentException("Given internalKeyMananger " + internalKeyManager.toString()
                    + " does not support primitive class " + primitiveClass.getName());
        }
        this.value = internalKeyManager;
    }

    public Holder(int kind) {
        // Kind 5 holds a Holder whose value is the pattern cache. Kind 6 holds that cache
        // directly. Kind 17 holds a LoaderCache. Any other kind holds the map used by
        // addMigrations.
        switch (kind) {
            case 5:
                value = new Holder(6);
                return;
            case 6:
                {
                    ShapeHolder patternCache = new ShapeHolder(0, false);
                    patternCache.map = new LruMap(134, 0.75F, true);
                    value = patternCache;
                    return;
                }
            case 17:
                value = new LoaderCache(500L);
                return;
            default:
                value = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * value stays null, so any method that dereferences it throws NullPointerException.
     */
    public Holder() {}
}
