/*
 * Turns resource-pack JSON into baked models on demand and caches every stage. Parsed blockstates
 * and parent-merged model JSON are cached, including null for missing files. Baked results are
 * cached under a key, and the missing cube is built only once. setResources must run first,
 * because readJson returns null without a resource manager and sprite returns null without an
 * atlas; registerTextures runs before stitching. Both reset methods bump the static generation
 * counter so holders can spot stale models.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.apache.logging.log4j.Logger;

/**
 * Loads and bakes the models of the resource packs: blockstates/&lt;block&gt;.json picks the model
 * of a variant (with x/y turns, or the parts of a multipart whose conditions hold), models/*.json
 * give elements and textures through their parent chain, "builtin/generated" items are flat
 * layers. Anything missing bakes as the missing-texture cube.
 */
public class BlockModelManager {
    private static final Logger LOGGER = GameClient.LOGGER;
    /**
     * Parent-merged model JSON by model name; a key mapped to null records a missing file so that
     * it is not read again.
     */
    private final Map<String, JsonObject> modelJson = new HashMap<>();
    /**
     * Raw blockstate JSON by location string, which also caches null for missing files.
     */
    private final Map<String, JsonObject> blockStateJson = new HashMap<>();
    /**
     * Baked models keyed by location#variant for blocks and by item:name for items.
     */
    private final Map<String, BakedModel2> baked = new HashMap<>();
    private BakedModel2 missingModel;
    private GameResourceManager resources;
    private IconRegistry atlas;
    /** Counts the reloads, so holders of baked models know when theirs are stale. */
    private static volatile int generation;

    public static int getGeneration() {
        return generation;
    }

    public synchronized void setResources(GameResourceManager resources, IconRegistry atlas) {
        this.resources = resources;
        this.atlas = atlas;
        this.modelJson.clear();
        this.blockStateJson.clear();
        this.baked.clear();
        this.missingModel = null;
        // Everything cached belongs to the old packs, so all three maps and the missing model are
        // dropped.
        ++generation;
    }

    /** Forgets the baked models; they bake again from the loaded files. */
    public synchronized void clearBaked() {
        // The parsed JSON maps stay, so baking again needs no file reads.
        this.baked.clear();
        this.missingModel = null;
        ++generation;
    }

    /** Registers in the atlas every texture the given models use; call before the atlas stitches. */
    public void registerTextures(Iterable<ModelLocation> blockLocations, Iterable<String> itemModels) {
        Set<String> textures = new HashSet<>();
        for (ModelLocation location : blockLocations) {
            for (JsonObject variant : this.variantsOf(location)) {
                // Models resolve under block/ after any block/ prefix is stripped, the same way
                // bakeVariant does, so the textures collected here match the ones baked later.
                this.collectTextures(this.resolveModel("block/" + stripBlockPrefix(variant.get("model").getAsString())), textures);
            }
        }
        for (String item : itemModels) {
            this.collectTextures(this.resolveModel(item), textures);
        }
        for (String texture : textures) {
            // A name still starting with '#' means the reference chain ran past eight hops, so it
            // names no texture file and is skipped.
            if (!texture.startsWith("#")) {
                this.atlas.createSprite(new NamespacedId(texture));
            }
        }
    }

    public synchronized BakedModel2 getModel(ModelLocation location) {
        // Keyed by the location string plus '#' and the variant, so each variant bakes once; a
        // miss is cached too, as the missing model.
        String key = location.toString() + "#" + location.getVariant();
        BakedModel2 model = this.baked.get(key);
        if (model == null) {
            List<JsonObject> variants = this.variantsOf(location);
            model = variants.isEmpty() ? this.getMissingModel() : this.bakeVariants(variants);
            this.baked.put(key, model);
        }
        return model;
    }

    /** The model of an item, from models/&lt;name&gt;.json (for example "item/apple"). */
    public synchronized BakedModel2 getItemModel(String name) {
        String key = "item:" + name;
        BakedModel2 model = this.baked.get(key);
        if (model == null) {
            JsonObject json = this.resolveModel(name);
            // Item models are baked without turns.
            model = json == null ? this.getMissingModel() : this.bake(json, 0, 0);
            this.baked.put(key, model);
        }
        return model;
    }

    public synchronized BakedModel2 getMissingModel() {
        if (this.missingModel == null) {
            // The missing cube is built as model JSON and goes through the same bake path as a
            // loaded model. It has one 16-pixel element whose faces all use #all, which points at
            // missingno, and each face culls against its own side.
            JsonObject cube = new JsonObject();
            JsonObject textures = new JsonObject();
            textures.addProperty("all", "missingno");
            textures.addProperty("particle", "missingno");
            cube.add("textures", textures);
            JsonArray elements = new JsonArray();
            JsonObject element = new JsonObject();
            element.add("from", vector(0, 0, 0));
            element.add("to", vector(16, 16, 16));
            JsonObject faces = new JsonObject();
            for (Direction side : Direction.VALUES) {
                JsonObject face = new JsonObject();
                face.addProperty("texture", "#all");
                face.addProperty("cullface", side.getName());
                faces.add(side.getName(), face);
            }
            element.add("faces", faces);
            elements.add(element);
            cube.add("elements", elements);
            this.missingModel = this.bake(cube, 0, 0);
        }
        return this.missingModel;
    }

    private static JsonArray vector(float x, float y, float z) {
        JsonArray array = new JsonArray();
        array.add(x);
        array.add(y);
        array.add(z);
        return array;
    }

    private static String stripBlockPrefix(String model) {
        // Six is the length of "block/", so block/stone becomes stone. Callers add block/ back, so
        // both spellings resolve to the same model.
        return model.startsWith("block/") ? model.substring(6) : model;
    }

    /** The variant objects that apply to the location: one (the first of a list) or the matching multipart parts. */
    private List<JsonObject> variantsOf(ModelLocation location) {
        JsonObject states = this.loadBlockState(location);
        List<JsonObject> result = new ArrayList<>();
        if (states == null) {
            return result;
        }
        if (states.has("variants")) {
            JsonObject variants = states.getAsJsonObject("variants");
            JsonElement variant = variants.get(location.getVariant());
            // A blockstate whose only variant has an empty name also serves the normal variant.
            if (variant == null && "normal".equals(location.getVariant())) {
                variant = variants.get("");
            }
            if (variant != null) {
                // From a weighted list, only the first entry is used.
                result.add(variant.isJsonArray() ? variant.getAsJsonArray().get(0).getAsJsonObject() : variant.getAsJsonObject());
            }
        } else if (states.has("multipart")) {
            Map<String, String> values = parseVariant(location.getVariant());
            for (JsonElement partElement : states.getAsJsonArray("multipart")) {
                JsonObject part = partElement.getAsJsonObject();
                // Parts without a when clause always apply; matching parts are collected in file
                // order.
                if (!part.has("when") || matches(part.getAsJsonObject("when"), values)) {
                    JsonElement apply = part.get("apply");
                    result.add(apply.isJsonArray() ? apply.getAsJsonArray().get(0).getAsJsonObject() : apply.getAsJsonObject());
                }
            }
        }
        return result;
    }

    /**
     * For example, facing=north,lit=true gives {facing: north, lit: true}; pieces with no '=' or
     * with '=' first are skipped.
     */
    private static Map<String, String> parseVariant(String variant) {
        Map<String, String> values = new HashMap<>();
        for (String pair : variant.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return values;
    }

    /** A multipart condition: every key matches one of its '|' values, or any branch of an "OR" list. */
    private static boolean matches(JsonObject when, Map<String, String> values) {
        if (when.has("OR")) {
            for (JsonElement branch : when.getAsJsonArray("OR")) {
                if (matches(branch.getAsJsonObject(), values)) {
                    return true;
                }
            }
            return false;
        }
        for (Map.Entry<String, JsonElement> entry : when.entrySet()) {
            // A property absent from the variant gives null, which equals no option, so the
            // condition fails.
            String actual = values.get(entry.getKey());
            boolean any = false;
            // For example, the value north|south accepts either; the loop runs through every
            // option, but the result is the same as stopping early.
            for (String option : entry.getValue().getAsString().split("\\|")) {
                any |= option.equals(actual);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private JsonObject loadBlockState(ModelLocation location) {
        String key = location.toString();
        if (!this.blockStateJson.containsKey(key)) {
            // Uses containsKey rather than a null check, so a cached null for a missing file is
            // not read again.
            this.blockStateJson.put(key, this.readJson(new NamespacedId(location.getNamespace(), "blockstates/" + location.getPath() + ".json")));
        }
        return this.blockStateJson.get(key);
    }

    private JsonObject readJson(NamespacedId location) {
        if (this.resources == null) {
            return null;
        }
        try (InputStream in = this.resources.getInputStream(location)) {
            // Any failure, whether a missing file, bad JSON or a non-object root, is logged at
            // debug level and treated as a missing file.
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            LOGGER.debug("No model file {}: {}", location, e.toString());
            return null;
        }
    }

    /**
     * The model merged with its parents: the nearest "elements", the union of "textures" (child
     * wins), the nearest "display" and "ambientocclusion", and the builtin parent kind.
     */
    private JsonObject resolveModel(String name) {
        JsonObject cached = this.modelJson.get(name);
        // Also checks containsKey, because a cached null marks a model that failed to load.
        if (cached != null || this.modelJson.containsKey(name)) {
            return cached;
        }
        JsonObject merged = new JsonObject();
        JsonObject textures = new JsonObject();
        String current = name;
        // At most 16 files are walked, so a parent cycle ends instead of looping. The chain also
        // stops at a builtin/ name, which is recorded rather than read.
        for (int depth = 0; current != null && depth < 16; ++depth) {
            if (current.startsWith("builtin/")) {
                if (!merged.has("builtin")) {
                    merged.addProperty("builtin", current);
                }
                break;
            }
            NamespacedId id = new NamespacedId(current);
            JsonObject json = this.readJson(new NamespacedId(id.getNamespace(), "models/" + id.getPath() + ".json"));
            if (json == null) {
                // Only a missing root fails the whole model; a missing parent just ends the chain
                // with whatever was merged so far.
                if (depth == 0) {
                    this.modelJson.put(name, null);
                    return null;
                }
                break;
            }
            for (String key : new String[] {"elements", "display", "ambientocclusion"}) {
                // Files are visited child first, so the first value seen for each key is the
                // nearest one and later parents cannot replace it.
                if (!merged.has(key) && json.has(key)) {
                    merged.add(key, json.get(key));
                }
            }
            if (json.has("textures")) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("textures").entrySet()) {
                    if (!textures.has(entry.getKey())) {
                        textures.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            current = json.has("parent") ? json.get("parent").getAsString() : null;
        }
        merged.add("textures", textures);
        // The merged result is cached under the requested name only, not under each parent.
        this.modelJson.put(name, merged);
        return merged;
    }

    private void collectTextures(JsonObject model, Set<String> out) {
        if (model == null) {
            return;
        }
        // Each texture entry is resolved through the merged map before it is added, so the set
        // holds texture names rather than '#' references.
        for (Map.Entry<String, JsonElement> entry : model.getAsJsonObject("textures").entrySet()) {
            out.add(resolveTexture(model, entry.getValue().getAsString()));
        }
    }

    /** Follows '#name' references through the model's texture map. */
    private static String resolveTexture(JsonObject model, String texture) {
        JsonObject textures = model.getAsJsonObject("textures");
        // For example, #side → #all → blocks/stone takes two hops. At most eight hops are
        // followed, so a reference loop returns the last '#' name instead of hanging.
        for (int i = 0; i < 8 && texture.startsWith("#"); ++i) {
            JsonElement next = textures.get(texture.substring(1));
            if (next == null) {
                // A dangling reference resolves to missingno.
                return "missingno";
            }
            texture = next.getAsString();
        }
        return texture;
    }

    private BakedModel2 bakeVariants(List<JsonObject> variants) {
        if (variants.size() == 1) {
            return this.bakeVariant(variants.get(0));
        }
        // Multipart: all applying parts in one model.
        List<BakedQuad> general = new ArrayList<>();
        Map<Direction, List<BakedQuad>> sided = emptySides();
        BakedModel2 first = null;
        for (JsonObject variant : variants) {
            BakedModel2 part = this.bakeVariant(variant);
            if (first == null) {
                first = part;
            }
            // Each part is baked with its own turns, and its quads are copied into one general
            // list and into one list per side.
            general.addAll(part.getQuads(null, null, 0L));
            for (Direction side : Direction.VALUES) {
                sided.get(side).addAll(part.getQuads(null, side, 0L));
            }
        }
        // getModel sends empty lists to the missing model, so first is always set here. Lighting,
        // GUI depth, particle sprite, transforms and overrides all come from the first applying
        // part.
        return new WrappedBlockModel(general, sided, first.isAmbientOcclusion(), first.isGui3d(), first.getParticleSprite(), first.getItemTransforms(), first.getItemOverrides());
    }

    private BakedModel2 bakeVariant(JsonObject variant) {
        JsonObject model = this.resolveModel("block/" + stripBlockPrefix(variant.get("model").getAsString()));
        if (model == null) {
            return this.getMissingModel();
        }
        // Turns are in degrees and default to 0; they take effect as whole quarter turns in
        // FaceQuads.
        int x = variant.has("x") ? variant.get("x").getAsInt() : 0;
        int y = variant.has("y") ? variant.get("y").getAsInt() : 0;
        return this.bake(model, x, y);
    }

    private static Map<Direction, List<BakedQuad>> emptySides() {
        Map<Direction, List<BakedQuad>> sided = new EnumMap<>(Direction.class);
        for (Direction side : Direction.VALUES) {
            sided.put(side, new ArrayList<>());
        }
        return sided;
    }

    private BakedModel2 bake(JsonObject model, int rotX, int rotY) {
        ItemTransforms transforms = ItemTransforms.parse(model.has("display") ? model.getAsJsonObject("display") : null, null);
        // The particle sprite comes from the particle texture when the merged map has one,
        // otherwise from layer0 as flat item models use.
        AtlasSprite particle = this.sprite(resolveTexture(model, model.getAsJsonObject("textures").has("particle") ? "#particle" : "#layer0"));
        // A builtin parent counts only when no file in the chain gave elements.
        String builtin = model.has("builtin") && !model.has("elements") ? model.get("builtin").getAsString() : null;
        if ("builtin/entity".equals(builtin)) {
            return new BuiltInModel(transforms, ItemOverrideList.EMPTY);
        }
        List<BakedQuad> general = new ArrayList<>();
        Map<Direction, List<BakedQuad>> sided = emptySides();
        if ("builtin/generated".equals(builtin)) {
            // Up to five layers, stopping at the first missing layerN. Each layer becomes a front
            // and a back face of a one-pixel-thick 16×16 slab at z 7.5..8.5, with the layer index
            // as tint index.
            for (int layer = 0; layer < 5; ++layer) {
                String key = "layer" + layer;
                if (!model.getAsJsonObject("textures").has(key)) {
                    break;
                }
                AtlasSprite sprite = this.sprite(resolveTexture(model, "#" + key));
                general.add(FaceQuads.bake(0, 0, 7.5F, 16, 16, 8.5F, Direction.SOUTH, new float[] {0, 0, 16, 16}, 0, sprite, layer, 0, 0));
                // The swapped U bounds mirror the sprite on the back face.
                general.add(FaceQuads.bake(0, 0, 7.5F, 16, 16, 8.5F, Direction.NORTH, new float[] {16, 0, 0, 16}, 0, sprite, layer, 0, 0));
            }
            return new WrappedBlockModel(general, sided, false, false, particle, transforms, ItemOverrideList.EMPTY);
        }
        if (model.has("elements")) {
            for (JsonElement elementJson : model.getAsJsonArray("elements")) {
                JsonObject element = elementJson.getAsJsonObject();
                float[] from = floats(element.getAsJsonArray("from"));
                float[] to = floats(element.getAsJsonArray("to"));
                JsonObject faces = element.getAsJsonObject("faces");
                for (Direction side : Direction.VALUES) {
                    JsonObject face = faces.has(side.getName()) ? faces.getAsJsonObject(side.getName()) : null;
                    if (face == null) {
                        continue;
                    }
                    // Without explicit uv, the face takes the part of the 16×16 texture that its
                    // element covers.
                    float[] uv = face.has("uv") ? floats(face.getAsJsonArray("uv")) : FaceQuads.defaultUv(side, from, to);
                    int rotation = face.has("rotation") ? face.get("rotation").getAsInt() : 0;
                    // A value of -1 means the face is not tinted.
                    int tint = face.has("tintindex") ? face.get("tintindex").getAsInt() : -1;
                    // A face without a texture asks for #missing, which resolves to missingno
                    // unless the model defines a missing entry.
                    AtlasSprite sprite = this.sprite(resolveTexture(model, face.has("texture") ? face.get("texture").getAsString() : "#missing"));
                    BakedQuad quad = FaceQuads.bake(from[0], from[1], from[2], to[0], to[1], to[2], side, uv, rotation, sprite, tint, rotX, rotY);
                    if (face.has("cullface")) {
                        // The cull face is turned with the variant so culling follows the rotated
                        // model; an unknown name falls back to the quad's own face.
                        Direction cull = FaceQuads.rotate(FaceQuads.byName(face.get("cullface").getAsString()), rotX, rotY);
                        sided.get(cull != null ? cull : quad.getFace()).add(quad);
                    } else {
                        general.add(quad);
                    }
                }
            }
        }
        // Ambient occlusion stays on unless the nearest file that sets it gives false.
        boolean ao = !model.has("ambientocclusion") || model.get("ambientocclusion").getAsBoolean();
        return new WrappedBlockModel(general, sided, ao, true, particle, transforms, ItemOverrideList.EMPTY);
    }

    private AtlasSprite sprite(String texture) {
        // Without an atlas no sprite exists, and FaceQuads.bake falls back to the raw UVs divided
        // by 16.
        return this.atlas != null ? this.atlas.getSprite(texture) : null;
    }

    private static float[] floats(JsonArray array) {
        float[] values = new float[array.size()];
        for (int i = 0; i < values.length; ++i) {
            values[i] = array.get(i).getAsFloat();
        }
        return values;
    }

    /** Baking of one element face into a quad, and the turns of a variant. */
    private static final class FaceQuads {
        /**
         * Returns null for a name that matches no direction.
         */
        static Direction byName(String name) {
            for (Direction side : Direction.VALUES) {
                if (side.getName().equals(name)) {
                    return side;
                }
            }
            return null;
        }

        /** The UVs a face takes from the element's extent when the model gives none. */
        static float[] defaultUv(Direction side, float[] from, float[] to) {
            // Example: an element from (0,0,0) to (16,8,16) on SOUTH gives {0, 8, 16, 16}, the
            // lower half of the texture, since V grows downward while Y grows upward.
            switch (side) {
                case DOWN:
                    return new float[] {from[0], 16 - to[2], to[0], 16 - from[2]};
                case UP:
                    return new float[] {from[0], from[2], to[0], to[2]};
                case NORTH:
                    return new float[] {16 - to[0], 16 - to[1], 16 - from[0], 16 - from[1]};
                case SOUTH:
                    return new float[] {from[0], 16 - to[1], to[0], 16 - from[1]};
                case WEST:
                    return new float[] {from[2], 16 - to[1], to[2], 16 - from[1]};
                default:
                    return new float[] {16 - to[2], 16 - to[1], 16 - from[2], 16 - from[1]};
            }
        }

        /**
         * The four corners of a face of the box (in pixels), counter-clockwise seen from outside
         * starting top left, with UVs (u1,v1) (u1,v2) (u2,v2) (u2,v1) turned by rotation; then the
         * whole quad turned by rotX and rotY degrees about the block centre.
         */
        static BakedQuad bake(float x1, float y1, float z1, float x2, float y2, float z2, Direction side, float[] uv, int rotation, AtlasSprite sprite, int tint, int rotX, int rotY) {
            float[][] corners;
            // Model coordinates are pixels 0..16; dividing by 16 gives block units 0..1.
            x1 /= 16F; y1 /= 16F; z1 /= 16F; x2 /= 16F; y2 /= 16F; z2 /= 16F;
            switch (side) {
                case DOWN:
                    corners = new float[][] {{x1, y1, z2}, {x1, y1, z1}, {x2, y1, z1}, {x2, y1, z2}};
                    break;
                case UP:
                    corners = new float[][] {{x1, y2, z1}, {x1, y2, z2}, {x2, y2, z2}, {x2, y2, z1}};
                    break;
                case NORTH:
                    corners = new float[][] {{x2, y2, z1}, {x2, y1, z1}, {x1, y1, z1}, {x1, y2, z1}};
                    break;
                case SOUTH:
                    corners = new float[][] {{x1, y2, z2}, {x1, y1, z2}, {x2, y1, z2}, {x2, y2, z2}};
                    break;
                case WEST:
                    corners = new float[][] {{x1, y2, z1}, {x1, y1, z1}, {x1, y1, z2}, {x1, y2, z2}};
                    break;
                default:
                    corners = new float[][] {{x2, y2, z2}, {x2, y1, z2}, {x2, y1, z1}, {x2, y2, z1}};
                    break;
            }
            float[][] uvs = {{uv[0], uv[1]}, {uv[0], uv[3]}, {uv[2], uv[3]}, {uv[2], uv[1]}};
            // The rotation in degrees becomes a quarter-turn count in 0..3, negatives included:
            // -90 gives ((-1 % 4) + 4) % 4 = 3. Each quarter turn shifts which UV corner each
            // vertex takes.
            int shift = ((rotation / 90) % 4 + 4) % 4;
            // Seven ints per vertex for four vertices: x, y, z, colour, u and v, with the seventh
            // slot left at 0.
            int[] data = new int[28];
            for (int i = 0; i < 4; ++i) {
                float[] p = turn(corners[i], rotX, rotY);
                float[] t = uvs[(i + shift) % 4];
                int o = i * 7;
                data[o] = Float.floatToRawIntBits(p[0]);
                data[o + 1] = Float.floatToRawIntBits(p[1]);
                data[o + 2] = Float.floatToRawIntBits(p[2]);
                // All bits set, which is opaque white when read as a packed colour.
                data[o + 3] = -1;
                // Sprite-relative UVs in 0..16 map into the atlas; without a sprite they are
                // scaled to 0..1 directly.
                data[o + 4] = Float.floatToRawIntBits(sprite != null ? sprite.getInterpolatedU(t[0]) : t[0] / 16F);
                data[o + 5] = Float.floatToRawIntBits(sprite != null ? sprite.getInterpolatedV(t[1]) : t[1] / 16F);
            }
            // The quad's face is turned like its corners so that later culling and shading see the
            // rotated direction.
            return new BakedQuad(data, tint, rotate(side, rotX, rotY), sprite, true);
        }

        private static float[] turn(float[] p, int rotX, int rotY) {
            // Coordinates are taken relative to the block centre, so each quarter turn is a plain
            // axis swap and sign flip.
            float x = p[0] - 0.5F;
            float y = p[1] - 0.5F;
            float z = p[2] - 0.5F;
            // Each X step maps (y, z) to (-z, y); for example, the relative top point (0, 0.5, 0)
            // becomes (0, 0, 0.5) after one step.
            for (int i = 0; i < ((rotX / 90) % 4 + 4) % 4; ++i) {
                float ny = -z;
                z = y;
                y = ny;
            }
            // Each Y step maps (x, z) to (-z, x) and runs after the X turns; for example, relative
            // (0, 0, 0.5) becomes (-0.5, 0, 0).
            for (int i = 0; i < ((rotY / 90) % 4 + 4) % 4; ++i) {
                float nx = -z;
                z = x;
                x = nx;
            }
            return new float[] {x + 0.5F, y + 0.5F, z + 0.5F};
        }

        /** A direction turned like the corners in turn(). */
        static Direction rotate(Direction side, int rotX, int rotY) {
            if (side == null) {
                return null;
            }
            // The direction's unit offset is placed on the face of the unit cube, turned as a
            // point, then rounded back to an offset. For example, UP with rotX 90 lands at (0.5,
            // 0.5, 1), which rounds to offset (0, 0, 1).
            float[] v = turn(new float[] {side.getXOffset() * 0.5F + 0.5F, side.getYOffset() * 0.5F + 0.5F, side.getZOffset() * 0.5F + 0.5F}, rotX, rotY);
            int dx = Math.round((v[0] - 0.5F) * 2F);
            int dy = Math.round((v[1] - 0.5F) * 2F);
            int dz = Math.round((v[2] - 0.5F) * 2F);
            for (Direction d : Direction.VALUES) {
                if (d.getXOffset() == dx && d.getYOffset() == dy && d.getZOffset() == dz) {
                    return d;
                }
            }
            return side;
        }
    }
}
