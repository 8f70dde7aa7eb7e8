package ralriro.com.walletkit.model.obj;

/**
 * Pairs an ISO alpha-3 country code with the string resource id of its display name.
 * An address carries one, and addresses travel in intent extras, so it is Serializable.
 */
public class Country implements java.io.Serializable
    {
        private String isoAlph3Code;

        private int nameRessourceId;

        /**
         * The Integer is unboxed into an int, so passing null throws NullPointerException.
         */
        public Country(String isoAlph3Code, Integer nameRessourceId){
            this.isoAlph3Code=isoAlph3Code;
            this.nameRessourceId = nameRessourceId;
        }

        public String getIsoAlph3Code() {
            return isoAlph3Code;
        }

        public int getNameRessourceId() {
            return nameRessourceId;
        }

        @Override
        public String toString() {
            return "Country{" +
                    "isoAlph3Code='" + isoAlph3Code + '\'' +
                    ", nameRessourceId=" + nameRessourceId +
                    '}';
        }
    }
