package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

/**
 * Responsible for retrieving a typeface for text layers.
 * <p>
 * By default, LottieDrawable will look in the assets folder for typefaces.
 */
public class FontAssetProvider {

  /**
   * A reusable key object to avoid allocations when doing hashmap lookups for cached
   * typefaces.
   */
  public final MutablePair<String> fontKey = new MutablePair<>();

  /**
   * A map of font key -> loaded typeface so that we don't need to re-allocate fonts every time.
   */
  public final Map<MutablePair<String>, Typeface> fontCacheByKey = new HashMap<>();

  /**
   * A map of font families loaded from assets, keyed by family name.
   */
  public final Map<String, Typeface> typefaceByFamily = new HashMap<>();

  public final AssetManager assets;

  public String fileExtension = ".ttf";

  public FontAssetProvider(Drawable.Callback callback, @Nullable FontAssetDelegate lottieComposition) {

    // Assets can only be reached through a View's context; otherwise the assets field is left
    // null.
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
    } else {
      assets = ((View) callback).getContext().getAssets();
    }
  }

  public void setComposition(@Nullable FontAssetDelegate composition) {
  }

  public Typeface getTypeface(String fontFamily, String style) {
    // The shared key object is refilled for each lookup, so no key is allocated per call.
    fontKey.set(fontFamily, style);
    Typeface typeface = fontCacheByKey.get(fontKey);
    if (typeface != null) {
      return typeface;
    }
    // Families are cached separately, so each font file is read once whatever styles request it.
    Typeface base = loadTypeface(fontFamily);
    typeface = applyStyle(base, style);
    fontCacheByKey.put(fontKey, typeface);
    return typeface;
  }

  /**
   * Loads a typeface from assets or the font cache map by family.
   */
  public final Typeface loadTypeface(String fontFamily) {
    Typeface cached = typefaceByFamily.get(fontFamily);
    if (cached != null) {
      return cached;
    }
    // With family "Roboto" and the default extension this reads "fonts/Roboto.ttf". Changing
    // fileExtension affects only families not yet cached.
    String assetPath = "fonts/" + fontFamily + fileExtension;
    Typeface loaded = Typeface.createFromAsset(assets, assetPath);
    typefaceByFamily.put(fontFamily, loaded);
    return loaded;
  }

  public final Typeface applyStyle(Typeface typeface, String style) {
    // Case-sensitive substring match: "Bold Italic" gives BOLD_ITALIC, "SemiBold" counts as bold
    // and "bold" does not.
    boolean isItalic = style.contains("Italic");
    boolean isBold = style.contains("Bold");
    int typefaceStyle = Typeface.NORMAL;
    if (isItalic && isBold) {
      typefaceStyle = Typeface.BOLD_ITALIC;
    } else if (isItalic) {
      typefaceStyle = Typeface.ITALIC;
    } else if (isBold) {
      typefaceStyle = Typeface.BOLD;
    }
    // When the style already matches, the same typeface is returned without deriving a new one.
    if (typeface.getStyle() == typefaceStyle) {
      return typeface;
    }
    return Typeface.create(typeface, typefaceStyle);
  }
}
