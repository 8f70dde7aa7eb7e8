/*
 * Fixed menu entry made of a title, a drawable resource id for its icon and an optional
 * identifier; nothing changes after construction.
 */
package ralriro.com.walletkit.model.obj;

import androidx.annotation.DrawableRes;

public class MenuItem2
    {
        @DrawableRes
        private int icon;
        private String title;
        private String identifier;

        public MenuItem2(String title, @DrawableRes int iconResource) {
            // The two-argument form leaves the identifier null, so getIdentifier() returns null
            // for such items.
            this(null, title, iconResource);
        }

        public MenuItem2(String identifier, String title, @DrawableRes int iconResource) {
            this.identifier = identifier;
            this.title = title;
            this.icon = iconResource;
        }

        public int getIcon() {
            return icon;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getTitle() {
            return title;
        }



    }
