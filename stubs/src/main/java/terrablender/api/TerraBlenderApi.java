package terrablender.api;

/** Stand-in for TerraBlender: the "terrablender" entrypoint, called once TerraBlender has started. */
public interface TerraBlenderApi {
    default void onTerraBlenderInitialized() {}
}
