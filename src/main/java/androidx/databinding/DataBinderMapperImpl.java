package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, which the data-binding compiler would generate:
 * it adds the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.DataBinderMapperImpl());
    }
}
