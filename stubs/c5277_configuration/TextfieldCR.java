// Stand-in for the gateway host's API: a text setting that takes only values matching its pattern.
package c5277_configuration;

public class TextfieldCR extends ConfigurationRecord {
    private final String regex;

    public TextfieldCR(int l_index,String l_name,String l_value,String l_regex) {
        super(l_index,l_name,l_value);
        regex=l_regex;
    }

    @Override
    public boolean set_value(String l_value) {
        return l_value.matches(regex) && super.set_value(l_value);
    }
}
