/*
 * Decodes packets from the server by type code and applies each one to the client's shared static
 * state, screens and dialogs. handleMessage reads the fields of each packet's stream in a fixed
 * order for its type. It builds model objects such as players, parts, recipes, rooms and products,
 * then hands them to screens, to the GameCallback, or to statics such as TerrainMidlet.player and
 * PlayerList.fighters. Several in-match cases block the handling thread on the shared lock until
 * game code notifies it, and a few cases notify it themselves. Startup data loading is a chain in
 * which each type 90 reply requests the next part, ending with big images from the server or from
 * storage and then onDataLoaded. Any exception inside a case is printed, and the rest of that
 * packet is dropped.
 */
package unnamed;

import coreLG.GameEngine;
import coreLG.TerrainMidlet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Handles the packets received from the server and passes their content on to the game.
 */
public final class ServerMessageHandler implements PacketListener {
    /**
     * Receiver for the data that many cases pass on. It must be set through setCallback before any
     * packet whose case uses it, and before pauseGame, resumeGame or stopGame. While it is null,
     * those calls throw NullPointerException, which handleMessage catches and prints and which the
     * three forwarding methods let propagate.
     */
    private GameCallback callback;

    /**
     * Shared handler returned by getInstance; it stays null until the first getInstance call.
     */
    private static ServerMessageHandler instance;

    /** Set when a round starts; the first turn afterwards closes the open dialog. */
    public static boolean roundStarted = false;

    /** Monitor on which packet handling waits until the game notifies it. */
    public static Object lock = new Object();

    /**
     * Returns the single instance of the ServerMessageHandler.
     * @return the ServerMessageHandler instance
     */
    public static ServerMessageHandler getInstance() {
        // The first call creates the handler with no callback set; later calls return that same
        // object, so setCallback needs to be called once on it.
        if (instance == null) {
            instance = new ServerMessageHandler();
        }
        return instance;
    }

    /**
     * Forwards straight to the callback and keeps no state of its own.
     */
    public final void pauseGame() {
        callback.pause();
    }

    /**
     * Same forwarding as pauseGame, to the callback's resume.
     */
    public final void resumeGame() {
        callback.resume();
    }

    /**
     * Same forwarding as pauseGame, to the callback's stop.
     */
    public final void stopGame() {
        callback.stop();
    }

    /**
     * Handles an incoming packet by examining its type and invoking the matching action.
     * @param packet the packet received from the server
     */
    public final void handleMessage(Packet packet) {
        // A null packet returns at once, before the try block, so nothing is printed and no state
        // changes.
        if (packet == null) {
            return;
        }
        // Every read below advances the packet's stream, so the order and width of the reads in
        // each case must match the server's layout for that type exactly; one wrong width shifts
        // every later field. Any exception jumps to the catch at the end, including end of stream,
        // InterruptedException from lock.wait, or a screen instance that is still null. Whatever
        // the case had already assigned stays in place.
        try {
            // Dispatch on the packet's type code. Codes with no case fall to default, and their
            // payload is left unread.
            switch (packet.type) {
                case -100: {
                    // Three strings in order: a player name, then the two texts for the account
                    // screen.
                    String playerName = packet.stream().readUTF();
                    String firstText = packet.stream().readUTF();
                    String secondText = packet.stream().readUTF();
                    // selectPlayer(1) must run before selectedIndex is read, because that index
                    // chooses the name entry that is overwritten; the name is stored upper-cased.
                    Game.selectPlayer(1);
                    Game.playerNames[Game.selectedIndex] = playerName.toUpperCase();
                    // The account screen is created on demand, and its static texts are set before
                    // init, so init sees the new values.
                    if (AccountScreen.instance == null) {
                        AccountScreen.instance = new AccountScreen();
                    }
                    AccountScreen.firstText = firstText;
                    AccountScreen.secondText = secondText;
                    AccountScreen.instance.init();
                    break;
                }
                case -26: {
                    String s = packet.stream().readUTF();
                    byte pid = packet.stream().readByte();
                    System.out.println("[ca] agent= " + s + " provider= " + pid);
                    // The provider byte goes to TerrainMidlet.provider and is also passed, with
                    // the agent string, to MathUtil.setValue under the keys provider and agent.
                    TerrainMidlet.provider = pid;
                    MathUtil.setValue("provider", pid);
                    MathUtil.setValue("agent", s);
                    break;
                }
                case -25: {
                    int id = packet.stream().readInt();
                    // The int id is read first and the message text second, inside the call. The
                    // dialog is shown with a SendCommandAction that carries this handler and that
                    // id.
                    GameEngine.showMessage(packet.stream().readUTF(), new SendCommandAction(this, id));
                    break;
                }
                case -24: {
                    byte typeLoad = packet.stream().readByte();
                    int cup = packet.stream().readInt();
                    System.out.println("[ca] curr CUP= " + cup);
                    // The cup total replaces the player's value outright. The power-gain effect
                    // for typeLoad plays only when the game screen is current and the active
                    // fighter's slot is occupied.
                    TerrainMidlet.player.cup = cup;
                    if (GameEngine.state == GameScreen.instance && PlayerList.fighters[GameScreen.activePlayer] != null) {
                        PlayerList.fighters[GameScreen.activePlayer].showPowerGain(typeLoad);
                    }
                    break;
                }
                case -23: {
                    // The mission screen is created on demand, and any open dialog is closed
                    // before the list is parsed.
                    if (MissionScreen.instance == null) {
                        MissionScreen.instance = new MissionScreen();
                    }
                    GameEngine.closeDialog();
                    Vector missionVector = new Vector();
                    // Missions are read until the stream is empty. Each holds id, level, title,
                    // description, total, progress and a completed flag. A truncated record
                    // throws, and the screen is then not updated.
                    while (packet.stream().available() > 0) {
                        MissionItem mission = new MissionItem();
                        mission.id = packet.stream().readByte();
                        mission.level = packet.stream().readByte();
                        mission.title = packet.stream().readUTF();
                        mission.description = packet.stream().readUTF();
                        mission.total = packet.stream().readInt();
                        mission.progress = packet.stream().readInt();
                        mission.completed = packet.stream().readBoolean();
                        System.out.println("[ca] id = " + mission.id +
                                " level= " + mission.level +
                                " name= " + mission.title +
                                " require=" + mission.total +
                                " have= " + mission.progress +
                                " reward= " + mission.description
                        );
                        missionVector.addElement(mission);
                    }
                    // The new vector replaces the screen's missions before it is shown.
                    MissionScreen.instance.setMissions(missionVector);
                    MissionScreen.instance.show();
                    break;
                }
                case -22:
                    // Updates both prices of the product already on the detail screen, so
                    // detailScreen.product must have been set earlier by a type 117 packet.
                    ProductScreens.detailScreen.product.price = packet.stream().readInt();
                    ProductScreens.detailScreen.product.price2 = packet.stream().readInt();
                    break;
                case -19: {
                    // Count-prefixed list of option entries, each an id, a name and a level.
                    byte count = packet.stream().readByte();
                    for (int i = 0; i < count; i++) {
                        byte id = packet.stream().readByte();
                        String name = packet.stream().readUTF();
                        byte level = packet.stream().readByte();
                        // The entry key is id plus level plus one; for example, id 3 and level 2
                        // give key 6. OptionMenu.instance must already exist, which type 64 or
                        // type 6 ensures.
                        OptionMenu.instance.addEntry(id + level + 1, name);
                    }
                    break;
                }
                case -18: {
                    byte type = packet.stream().readByte();
                    System.out.println("[ca] FOMULA= " + type);
                    // Type 0 only shows a message with a CloseMenuAction. Type 1 rebuilds the
                    // recipe catalogue, and other types read nothing more.
                    if (type == 0) {
                        String s = packet.stream().readUTF();
                        System.out.println("[ca] fInfo= " + s);
                        GameEngine.showMessage(s, new CloseMenuAction(this));
                    }
                    if (type == 1) {
                        // The catalogue is emptied first so no recipes from an earlier packet
                        // remain. feId is stored as the formula of every recipe in this packet.
                        RecipeCatalog.instance.recipes.removeAllElements();
                        GameEngine.closeDialog();

                        byte feId = packet.stream().readByte();
                        byte nFomular = packet.stream().readByte();
                        System.out.println("[ca] feId: " + feId + " nFomular= " + nFomular);
                        for (int i = 0; i < nFomular; i++) {
                            Recipe recipe = new Recipe();

                            byte resultId = packet.stream().readByte();

                            String resultName = packet.stream().readUTF();
                            byte lvRequire = packet.stream().readByte();
                            byte gun = packet.stream().readByte();
                            byte typeFomule = packet.stream().readByte();
                            System.out.println("[ca] id item create= " + resultId + " type Fomula= " + typeFomule + " gun= " + gun + " lvRequire: " + lvRequire);

                            // The result is a copy of the template found by gun, formula type and
                            // result id, renamed with the server's name. The needed part further
                            // down uses the same gun and type with another id.
                            GlassPart result = GlassSprite.copyPart(gun, typeFomule, resultId);
                            result.name = resultName;
                            System.out.println("[ca] Name equip= " + resultName);
                            recipe.result = result;
                            recipe.level = lvRequire;
                            recipe.formula = feId;
                            byte nIcon = packet.stream().readByte();
                            recipe.images = new Image[nIcon];
                            recipe.counts = new String[nIcon];
                            recipe.names = new String[nIcon];
                            recipe.ids = new int[nIcon];
                            // Each material is an icon id, a name, then total and owned counts.
                            for (int j = 0; j < nIcon; j++) {
                                byte icId = packet.stream().readByte();
                                String iName = packet.stream().readUTF();
                                recipe.names[j] = iName;
                                // A cached material icon is used at once. Otherwise a kind 4 icon
                                // request is sent with the loop index i, and the reply in type 126
                                // finds the recipe through that index and fills every image whose
                                // id matches.
                                if (MaterialIcons.contains(icId)) {
                                    recipe.images[j] = MaterialIcons.get(icId);
                                } else {
                                    MessageSender.getInstance().requestMaterialIcon((byte) 4, icId, (byte) i);
                                }
                                recipe.ids[j] = icId;
                                // Counts are read as unsigned bytes, total before owned, and shown
                                // owned first; for example, total 5 and owned 2 give "2/5".
                                int total = packet.stream().readUnsignedByte();
                                int owned = packet.stream().readUnsignedByte();
                                recipe.counts[j] = owned + "/" + total;
                                System.out.println("[ca]  Image id= " + icId + " name= " + iName + " numMaterial= " + recipe.counts[j]);
                            }

                            byte idEquipNeed = packet.stream().readByte();
                            String equipNeedName = packet.stream().readUTF();

                            byte levelequipneed = packet.stream().readByte();
                            // A non-zero level is appended to the needed part's name after a
                            // space, so level 3 adds " 3". Level 0 leaves the name unchanged.
                            if (levelequipneed != 0) {
                                equipNeedName += " " + levelequipneed;
                            }
                            boolean isHave = packet.stream().readBoolean();

                            boolean isFinish = packet.stream().readBoolean();

                            // Detail lines are count-prefixed strings.
                            byte detailsLength = packet.stream().readByte();
                            recipe.details = new String[detailsLength];
                            for (int j = 0; j < detailsLength; j++) {
                                recipe.details[j] = packet.stream().readUTF();
                                System.out.println("[ca] detail=" + recipe.details[j]);
                            }
                            // The height reserves 18 units per detail line, so three lines give
                            // 54.
                            recipe.detailHeight = detailsLength * 18;

                            recipe.have = isHave;

                            // The needed part is copied from the same gun and formula type as the
                            // result, with the id read earlier, and is renamed with the
                            // level-suffixed name.
                            GlassPart partNeed = GlassSprite.copyPart(gun, typeFomule, idEquipNeed);
                            recipe.need = partNeed;
                            partNeed.name = equipNeedName;

                            recipe.finished = isFinish;

                            System.out.println("[ca] idEquipNeed=" + idEquipNeed + " equipNeedName=" + equipNeedName);
                            System.out.println("[ca] is Have= " + isHave);
                            System.out.println("[ca] is Finish= " + isFinish);
                            RecipeCatalog.instance.addRecipe(recipe);
                        }
                        // The rebuilt list is shown only when the item or the shop screen is
                        // current; otherwise it simply stays in the catalogue.
                        if (GameEngine.state == ItemScreen.instance) {
                            RecipeCatalog.instance.showItems(ItemScreen.instance);
                        }
                        if (GameEngine.state == ShopScreen.instance) {
                            RecipeCatalog.instance.showItems(ShopScreen.instance);
                        }
                    }
                    break;
                }

                case -17: {
                    byte idGift = packet.stream().readByte();
                    System.out.println("[ca] Lucky Gift id= " + idGift);
                    // -1 opens the lucky-gift screen, 0 fills one slot and -2 fills all twelve;
                    // these are separate checks, but only one id can match.
                    if (idGift == -1) {
                        // During a match the packet is dropped here with its remaining fields
                        // unread. This break leaves the whole switch.
                        if (GameEngine.state == GameScreen.instance) {
                            break;
                        }
                        byte luckGift = packet.stream().readByte();
                        String text = packet.stream().readUTF();
                        // On screens narrower than 200 the text is also shown as a message. The
                        // wrapped copy for the gift screen is built in every case, at a width 80
                        // less than the screen.
                        if (GameEngine.width < 200) {
                            GameEngine.showMessage(text);
                        }
                        GiftScreen.giftText = Fonts.renderer.wrap(text, GameEngine.width - 80);
                        // A new TurnManager is started with the gift value and stepped once before
                        // the gift screen is shown.
                        GiftScreen.turnManager = new TurnManager();
                        GiftScreen.turnManager.start(luckGift);
                        GiftScreen.turnManager.step();
                        GiftScreen.instance.show();
                        break;
                    }

                    if (idGift == 0) {
                        // A single slot update holds the slot index, a type, an icon id and a
                        // name, and the slot is enabled and made visible.
                        byte gInd = packet.stream().readByte();
                        GiftSlot gS = new GiftSlot();
                        byte type = packet.stream().readByte();
                        byte iconId = packet.stream().readByte();
                        String nameGift = packet.stream().readUTF();
                        gS.index = gInd;
                        gS.type = type;
                        gS.name = nameGift;
                        gS.iconId = iconId;
                        gS.enabled = true;
                        gS.visible = true;
                        // gInd indexes the slot array directly, so it must lie within it. A type 2
                        // slot requests its icon with kind 3, and type 126 then stores the image
                        // into the slot at that index.
                        GiftScreen.instance.slots[gInd] = gS;
                        System.out.println("[ca] index= " + gInd + "idIcon= " + gS.iconId);
                        if (gS.type == 2) {
                            MessageSender.getInstance().requestMaterialIcon((byte) 3, (byte) gS.iconId, gInd);
                        }
                    }

                    if (idGift == -2) {
                        // Exactly twelve slot records, each opened by a type byte.
                        for (int i = 0; i < 12; i++) {
                            GiftSlot gS2 = new GiftSlot();
                            byte type2 = packet.stream().readByte();
                            System.out.println("[ca] type= " + type2);
                            // A type of -1 carries nothing more for that index, and the slot keeps
                            // its previous content and id.
                            if (type2 == -1) {
                                continue;
                            }
                            byte iconId = packet.stream().readByte();
                            String nameGift2 = packet.stream().readUTF();

                            gS2.index = i;
                            gS2.type = type2;
                            gS2.name = nameGift2;
                            gS2.iconId = iconId;
                            gS2.visible = true;
                            gS2.enabled = true;
                            GiftScreen.instance.slots[i] = gS2;
                            // slotIds is reset to -1 for every slot filled here.
                            GiftScreen.instance.slotIds[i] = -1;
                            if (gS2.type == 2) {
                                MessageSender.getInstance().requestMaterialIcon((byte) 3, (byte) gS2.iconId, (byte) i);
                            }
                        }
                        // dirty is set before init so the screen rebuilds from the new slots.
                        GiftScreen.instance.dirty = true;
                        GiftScreen.instance.init();
                    }

                    break;
                }
                case -14: {
                    byte typePop = packet.stream().readByte();
                    System.out.println("[ca] TypE= " + typePop);
                    // -1 carries only the texts for option list 7; any other value carries a page
                    // of players.
                    if (typePop == -1) {
                        byte fY = packet.stream().readByte();
                        Game.optionTexts[7] = new String[fY];
                        for (int k = 0; k < fY; k++) {
                            Game.optionTexts[7][k] = packet.stream().readUTF();
                        }
                        break;
                    }
                    // The page number and a title come first, then player records until the stream
                    // is empty.
                    byte fY = packet.stream().readByte();
                    String title = packet.stream().readUTF();
                    Vector players = new Vector();
                    System.out.println("[ca] page= " + fY + " s34= " + title);
                    while (packet.stream().available() > 0) {
                        PlayerInfo player3 = new PlayerInfo();
                        player3.dbKey = packet.stream().readInt();
                        player3.name = packet.stream().readUTF();
                        player3.slot = packet.stream().readByte();
                        player3.clanId = packet.stream().readShort();

                        // Level is unsigned, 0 to 255, and updateLevelText runs after the percent
                        // is read so the text uses both.
                        player3.level = packet.stream().readUnsignedByte();
                        player3.percent = packet.stream().readByte();
                        player3.updateLevelText();
                        player3.points = packet.stream().readUnsignedByte();

                        for (int i = 0; i < 5; i++) {
                            // Equipment ids are stored under the player's own slot index, which
                            // must be read first; refreshLook then rebuilds the player's look from
                            // them.
                            player3.equipIds[player3.slot][i] = packet.stream().readShort();
                        }
                        player3.tag = packet.stream().readUTF();
                        System.out.println("[ca] aa= " + player3.tag);
                        player3.online = true;
                        player3.refreshLook();
                        players.addElement(player3);
                    }
                    // The type is passed negated, so 2 becomes -2.
                    callback.showPlayerPage((byte) (-typePop), fY, players, title);
                    break;
                }
                case -12: {
                    // The rank list is created on demand; its entries are count-prefixed, unlike
                    // the lists read until the stream ends.
                    if (RankList.instance == null) {
                        RankList.instance = new RankList();
                    }
                    Vector ranks = new Vector();
                    byte count = packet.stream().readByte();
                    System.out.println("[ca] nCL+ " + count);
                    for (int i = 0; i < count; i++) {
                        // Each entry is type, name, score, points, rank and level, in that order.
                        RankEntry rank = new RankEntry();
                        rank.type = packet.stream().readByte();
                        rank.name = packet.stream().readUTF();
                        System.out.println("[ca] name= " + rank.name);
                        rank.score = packet.stream().readInt();
                        rank.points = packet.stream().readInt();
                        rank.rank = packet.stream().readByte();
                        rank.level = packet.stream().readByte();
                        ranks.addElement(rank);
                    }
                    RankList.instance.setRanks(ranks);
                    RankList.instance.show();
                    break;
                }
                case -10: {
                    // Exactly eight bytes fill GameScreen.barItems in order.
                    for (int i = 0; i < 8; i++) {
                        GameScreen.barItems[i] = packet.stream().readByte();
                        System.out.println("[ca] item num= " + GameScreen.barItems[i]);
                    }
                    break;
                }
                case -7: {
                    PlayerInfo player = TerrainMidlet.player;
                    // Five keys are always read so the stream stays aligned, but a key is applied
                    // only where that inventory slot holds a part.
                    for (int i = 0; i < 5; i++) {
                        int key = packet.stream().readInt();
                        if (player.inventory.parts[i] != null) {
                            player.inventory.parts[i].dbKey = key;
                        }
                        System.out.println("[ca] dbkey = " + key);
                    }
                    break;
                }
                case -6: {
                    byte opt = packet.stream().readByte();
                    // The status and routes are cleared, and the game screen drops back to the
                    // room context before the map given by opt is selected. System.gc then asks
                    // the VM to reclaim unused objects.
                    GameEngine.setStatus(GameText.defaultStatus());
                    WorldMap.routes.removeAllElements();
                    if (GameEngine.state == GameScreen.instance) {
                        GameEngine.state = GameContext.instance;
                    }
                    GameScreen.worldMap.selectMap(opt);
                    System.gc();
                    break;
                }
                case -3: {
                    Vector itemsVect = new Vector();
                    // Each shop item is type, name, detail, two prices, rank and a free byte, read
                    // until the stream ends; the type byte also serves as the material icon id.
                    while (packet.stream().available() > 0) {
                        byte type = packet.stream().readByte();
                        String name = packet.stream().readUTF();
                        String detail = packet.stream().readUTF();
                        int cup = packet.stream().readInt();
                        int price = packet.stream().readInt();
                        byte rank = packet.stream().readByte();
                        byte free = packet.stream().readByte();

                        GlassPart part = new GlassPart();
                        part.typeId = type;
                        part.name = name;
                        part.detail = detail;
                        part.xuPrice = cup;
                        part.luongPrice = price;
                        part.rank = rank;
                        part.visible = true;
                        if (MaterialIcons.contains(type)) {
                            part.icon = MaterialIcons.get(type);
                        } else {
                            // A missing icon is requested with kind 1 and index -1, and type 126
                            // later hands it to ShopScreen.instance.setIcon.
                            MessageSender.getInstance().requestMaterialIcon((byte) 1, type, (byte) -1);
                        }
                        // A free byte of 0 marks the part free; any other value leaves the
                        // default.
                        if (free == 0) {
                            part.free = true;
                        }
                        itemsVect.addElement(part);
                    }
                    // Any open dialog is closed, and the shop screen is created on demand and gets
                    // its items before it is attached to Game.menu.
                    GameEngine.closeDialog();
                    if (ShopScreen.instance == null) {
                        ShopScreen.instance = new ShopScreen();
                    }
                    ShopScreen.instance.setItems(itemsVect);
                    ShopScreen.instance.attachMenu(Game.menu);
                    break;
                }

                case -2: {
                    byte onOff = packet.stream().readByte();
                    PlayerInfo player7 = TerrainMidlet.player;
                    // A non-zero flag carries five VIP ids for the player's current slot and marks
                    // that slot VIP. A zero flag reads nothing more and clears the mark.
                    if (onOff != 0) {
                        for (int i = 0; i < 5; i++) {
                            short ms = packet.stream().readShort();
                            System.out.println("[ca]  vip ID= " + ms);
                            player7.vipIds[player7.slot][i] = ms;
                        }
                        player7.refreshVip();
                        TerrainMidlet.vipFlags[player7.slot] = true;
                    } else {
                        TerrainMidlet.vipFlags[player7.slot] = false;
                    }
                    // BagScreen.instance must already exist here.
                    BagScreen.instance.layoutItems();
                    break;
                }

                case 3: {
                    // Three requests go out before any of this login payload is parsed, so their
                    // replies may arrive after it is applied.
                    MessageSender.getInstance().sendPlatform();
                    MessageSender.getInstance().requestListPageWithType((byte) -1, -1);
                    System.currentTimeMillis();
                    MessageSender.getInstance().sendReset(0);
                    // A new PlayerInfo replaces TerrainMidlet.player and is filled field by field
                    // in the server's order.
                    PlayerInfo player2 = new PlayerInfo();
                    TerrainMidlet.player = player2;

                    player2.dbKey = packet.stream().readInt();
                    System.out.println("[ca] IDDB= " + player2.dbKey);
                    player2.xu = packet.stream().readInt();
                    player2.luong = packet.stream().readInt();
                    player2.slot = packet.stream().readByte();

                    player2.clanId = packet.stream().readShort();
                    System.out.println("[ca] CLAN ID= " + player2.clanId);
                    // One byte after the clan id is read and discarded.
                    packet.stream().readByte();
                    // Ten slots follow, each opened by a VIP flag. A VIP slot sends five VIP ids
                    // and then five equipment ids; any other slot sends only the five equipment
                    // ids.
                    for (int i = 0; i < 10; i++) {
                        TerrainMidlet.vipFlags[i] = packet.stream().readBoolean();

                        if (!TerrainMidlet.vipFlags[i]) {
                            for (int j = 0; j < 5; j++) {
                                player2.equipIds[i][j] = packet.stream().readShort();
                            }
                        } else {
                            for (int j = 0; j < 5; j++) {
                                player2.vipIds[i][j] = packet.stream().readShort();
                            }
                            for (int j = 0; j < 5; j++) {
                                player2.equipIds[i][j] = packet.stream().readShort();
                            }
                        }
                    }

                    Vector items = new Vector();
                    // Exactly 36 inventory entries follow, each a count, a xu price and a luong
                    // price, tagged with its index from 0 to 35.
                    for (int i = 0; i < 36; i++) {
                        byte itemCount = packet.stream().readByte();
                        int xu = packet.stream().readInt();
                        int luong = packet.stream().readInt();
                        System.out.println("[ca] numI= " + itemCount + "size= 36" + " xu= " + xu + "luong = " + luong);
                        items.addElement(new InventoryItem((byte) i, itemCount, xu, luong));
                    }
                    Inventory.setItems(items);
                    // The first three shop slots are unlocked and free without reading anything.
                    // Slots 3 to 9 each read an unlock byte, a xu price sent in thousands so that
                    // 25 becomes 25000, and a luong price.
                    for (int k = 0; k < 10; k++) {
                        if (k < 3) {
                            ItemShop.unlocked[k] = 1;
                            ItemShop.xuPrices[k] = 0;
                            ItemShop.luongPrices[k] = 0;
                        } else {
                            ItemShop.unlocked[k] = packet.stream().readByte();
                            ItemShop.xuPrices[k] = packet.stream().readShort() * 1000;
                            ItemShop.luongPrices[k] = packet.stream().readShort();
                            System.out.println("[ca] LUONG= " + ItemShop.luongPrices[k]);
                        }
                    }
                    // The account name and two more strings are stored on Game, and the name also
                    // labels player entry 0, chosen by selectPlayer(0).
                    Game.userName = packet.stream().readUTF();
                    Game.password = packet.stream().readUTF();
                    Game.token = packet.stream().readUTF();
                    Game.selectPlayer(0);
                    Game.playerNames[Game.selectedIndex] = Game.userName;
                    // If assets are not loaded yet, the loader screen starts; otherwise data part
                    // 5 is requested straight away.
                    if (!Loader.loaded) {
                        GameEngine.showLoader();
                    } else {
                        MessageSender.getInstance().requestData((byte) 5, (byte) 0);
                    }
                    break;
                }
                case 4: {
                    String data = packet.stream().readUTF();
                    callback.showText(data);
                    break;
                }
                case 5: {
                    System.out.println("[ca] CHAT TO");
                    ItemInfo item = new ItemInfo();
                    // Sender id, name and text become an ItemInfo for showChat; type 123 uses the
                    // same path for team chat without an id.
                    item.id = packet.stream().readInt();
                    item.name = packet.stream().readUTF();
                    item.description = packet.stream().readUTF();
                    callback.showChat(item);
                    break;
                }

                case 6: {
                    Vector vect = new Vector();
                    // Each record is four bytes: id, count, one skipped byte and kind, read until
                    // the stream ends.
                    while (packet.stream().available() > 0) {
                        BoardCell cell = new BoardCell();
                        cell.id = packet.stream().readByte();
                        cell.count = packet.stream().readByte();
                        packet.stream().readByte();
                        cell.kind = packet.stream().readByte();
                        vect.addElement(cell);
                    }
                    GameEngine.closeDialog();
                    if (OptionMenu.instance == null) {
                        OptionMenu.instance = new OptionMenu();
                    }
                    OptionMenu.instance.setOptions(vect);
                    OptionMenu.instance.show();
                    // The world cache is cleared only if a game screen already exists, and a
                    // refresh request is sent after the menu is shown.
                    if (GameScreen.instance != null) {
                        GameScreen.clearWorldCache();
                    }
                    MessageSender.getInstance().sendRefresh();
                    break;
                }
                case 7: {
                    // Ignored while the room context is current, with its payload left unread.
                    if (GameEngine.state == GameContext.instance) {
                        break;
                    }
                    Vector rooms = new Vector();
                    // The page number becomes the board screen's categoryId. Room records follow
                    // until the stream ends, with the boolean after money skipped.
                    byte pageNum = packet.stream().readByte();

                    while (packet.stream().available() > 0) {
                        BoardEntry room = new BoardEntry();
                        room.id = packet.stream().readByte();
                        room.playerCount = packet.stream().readByte();
                        room.maxPlayers = packet.stream().readByte();
                        room.locked = packet.stream().readBoolean();
                        room.money = packet.stream().readInt();

                        packet.stream().readBoolean();
                        room.name = packet.stream().readUTF();
                        room.mode = packet.stream().readByte();
                        rooms.addElement(room);
                    }
                    GameEngine.closeDialog();
                    if (BoardScreen.instance == null) {
                        BoardScreen.instance = new BoardScreen();
                    }
                    BoardScreen.instance.categoryId = pageNum;
                    BoardScreen.setEntries(rooms);
                    BoardScreen.instance.show();
                    if (GameScreen.instance != null) {
                        GameScreen.clearWorldCache();
                    }
                    System.out.println("[ca] NhanM_BOARDLIST size: " + rooms.size());
                    break;
                }
                case 8: {
                    Vector vect = new Vector();
                    int ownerId = packet.stream().readInt();
                    int bet = packet.stream().readInt();
                    // Two bytes after the owner id and bet are skipped.
                    packet.stream().readByte();
                    packet.stream().readByte();
                    while (packet.stream().available() > 0) {
                        PlayerInfo player3 = new PlayerInfo();
                        player3.dbKey = packet.stream().readInt();
                        // A key of -1 marks an empty seat. Nothing more is read for it, and it is
                        // kept with an empty name so the vector still holds one entry per seat, in
                        // server order.
                        if (player3.dbKey != -1) {
                            player3.clanId = packet.stream().readShort();
                            System.out.println("[ca] clanID= " + player3.clanId);
                            player3.name = packet.stream().readUTF();
                            player3.xu = packet.stream().readInt();
                            System.out.println("[ca] IDDB join = " + player3.dbKey + " name join= " + player3.name);
                            player3.level = packet.stream().readUnsignedByte();
                            player3.updateLevelText();
                            player3.slot = packet.stream().readByte();
                            for (int i = 0; i < 5; i++) {
                                player3.equipIds[player3.slot][i] = packet.stream().readShort();
                                System.out.println("[ca] equip= " + player3.equipIds[player3.slot][i]);
                                player3.refreshLook();
                            }
                            player3.online = packet.stream().readBoolean();
                        } else {
                            player3.name = "";
                        }
                        vect.addElement(player3);
                        System.out.println("[ca] PLAYER SIZE===========" + vect.size());
                    }
                    GameEngine.closeDialog();
                    // matchRunning is cleared here, so the next type 20 packet takes the
                    // startRound path instead of playback.
                    GameScreen.matchRunning = false;
                    if (GameContext.instance == null) {
                        GameContext.instance = new GameContext();
                    }
                    // setPlayers receives the list before the owner's flag is set below, but the
                    // same objects are shared, so the change is visible to it.
                    GameContext.instance.setPlayers(ownerId, bet, vect);
                    for (int j = 0; j < vect.size(); j++) {
                        PlayerInfo player4 = (PlayerInfo) vect.elementAt(j);
                        // The room owner is marked online, overriding the flag read from the
                        // stream.
                        if (player4.dbKey == ownerId) {
                            player4.online = true;
                        }
                    }
                    GameContext.instance.show();
                    GameContext.instance.refresh();
                    break;
                }
                case 9: {
                    // Code and text are passed to showAlert in the reverse order of reading.
                    int alertCode = packet.stream().readInt();
                    String message = packet.stream().readUTF();
                    callback.showAlert(message, alertCode);
                    break;
                }
                case 10: {
                    String message = packet.stream().readUTF();
                    callback.showNotice(message);
                    break;
                }
                case 11: {
                    // A leading short is skipped before the kicked player's id and message.
                    packet.stream().readShort();
                    int playerID = packet.stream().readInt();
                    String msg = packet.stream().readUTF();
                    callback.showKick(playerID, msg);
                    System.out.println("[ca] NHAN M KICK id: " + playerID);
                    break;
                }
                case 12: {
                    PlayerInfo joinedPlayer = new PlayerInfo();
                    // slotId picks the seat in the room context, which must already exist. The
                    // newcomer starts offline, and an item request for their clan id is sent.
                    byte slotId = packet.stream().readByte();
                    joinedPlayer.dbKey = packet.stream().readInt();
                    joinedPlayer.clanId = packet.stream().readShort();
                    joinedPlayer.name = packet.stream().readUTF();
                    joinedPlayer.level = packet.stream().readUnsignedByte();
                    joinedPlayer.updateLevelText();
                    joinedPlayer.slot = packet.stream().readByte();
                    for (int i = 0; i < 5; i++) {
                        joinedPlayer.equipIds[joinedPlayer.slot][i] = packet.stream().readShort();
                        joinedPlayer.refreshLook();
                        System.out.println("[ca] ID EQUIP= " + joinedPlayer.equipIds[joinedPlayer.slot][i]);
                    }
                    joinedPlayer.online = false;
                    GameContext.instance.addPlayer(slotId, joinedPlayer);
                    System.out.println("[ca] " + joinedPlayer.name + " v\u1eeba v\u00e0o b\u00e0n.");
                    MessageSender.getInstance().sendItemRequest(joinedPlayer.clanId);
                    System.out.println("[ca] << joinBoard ID " + joinedPlayer.dbKey);
                    break;
                }
                case 14: {
                    int leavingPlayerId = packet.stream().readInt();
                    int newLeader = packet.stream().readInt();

                    System.out.println("[ca] ID leave" + leavingPlayerId + " bop: " + newLeader);
                    // The leaver is removed and the new owner set in the room context first; the
                    // live match is patched only when the game screen is current.
                    GameContext.instance.removePlayer(leavingPlayerId);
                    GameContext.instance.setOwner(newLeader);
                    if (GameEngine.state == GameScreen.instance) {
                        for (int i = 0; i < PlayerList.fighters.length; i++) {
                            if (PlayerList.fighters[i] != null && leavingPlayerId == PlayerList.fighters[i].dbKey) {
                                // In room type 7 the fighter's entry is set to null; in other
                                // types it stays in place with state 5. Only the first fighter
                                // with that key is changed.
                                if (GameContext.roomType != 7) {
                                    PlayerList.fighters[i].state = 5;
                                } else {
                                    PlayerList.fighters[i] = null;
                                }
                                break;
                            }
                        }
                    }
                    // The camera refocus on PlayerList.cameraTarget is skipped in room type 7.
                    if (GameContext.roomType != 7) {
                        GameScreen.camera.focusOn(PlayerList.cameraTarget);
                    }

                    // notifyAll releases every thread currently waiting on lock.
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                    System.out.println("[ca] << LeaveBoard ID : " + leavingPlayerId);
                    break;
                }
                case 16: {
                    int playerId = packet.stream().readInt();
                    boolean checkState = packet.stream().readBoolean();
                    // The player id and flag are passed to setFlag unchanged.
                    callback.setFlag(playerId, checkState);
                    break;
                }
                case 17: {
                    byte result = packet.stream().readByte();
                    // Only result 0 carries a string, which is shown as a notice on the item
                    // screen; ItemScreen.instance must exist.
                    if (result == 0) {
                        String giftCode = packet.stream().readUTF();
                        ItemScreen.instance.setNotice(giftCode);
                    }
                    break;
                }
                case 19: {
                    // A leading short is skipped; the bet goes to the room context.
                    packet.stream().readShort();
                    int betMoney = packet.stream().readInt();
                    GameContext.instance.setBet(betMoney);
                    System.out.println("[ca] NHAN M - DAT TIEN CUOC: " + betMoney);
                    break;
                }
                case 20: {
                    // Bosses from the previous round are cleared first; type 89 adds the new ones.
                    GameContext.instance.bosses.removeAllElements();
                    short[] teamAData = new short[5];

                    // Five extra shorts are present only while a match is already running, so the
                    // layout depends on local state, and matchRunning must agree with the server.
                    if (GameScreen.matchRunning) {
                        for (int i = 0; i < 5; i++) {
                            teamAData[i] = packet.stream().readShort();
                        }
                    }
                    // One byte is skipped, then the active player index and the team points, read
                    // as an unsigned short.
                    packet.stream().readByte();

                    byte activePlayer = packet.stream().readByte();
                    int teamPoints = packet.stream().readUnsignedShort();
                    byte playerCount;
                    // Room type 7 sends its own player count; other rooms always send eight
                    // positions.
                    if (GameContext.roomType == 7) {
                        playerCount = packet.stream().readByte();
                    } else {
                        playerCount = 8;
                    }
                    System.out.println("[ca] TEAM POINT= " + teamPoints);
                    short[] xs = new short[playerCount];
                    short[] ys = new short[playerCount];
                    short[] hps = new short[playerCount];
                    for (int i = 0; i < playerCount; i++) {
                        xs[i] = packet.stream().readShort();
                        // An x of -1 marks an absent player. No y or hp follows, y is set to -1
                        // and hp stays 0.
                        if (xs[i] != -1) {
                            ys[i] = packet.stream().readShort();
                            hps[i] = packet.stream().readShort();
                        } else {
                            ys[i] = -1;
                        }
                        System.out.println("[ca] HP=" + hps[i] + " X= " + xs[i] + " Y= " + ys[i]);
                    }
                    if (GameScreen.instance == null) {
                        GameScreen.instance = new GameScreen();
                    }
                    // A new round goes through startRound with the room context as the next
                    // screen. During a running match the positions are replayed through
                    // Game.startPlayback together with the extra shorts.
                    if (!GameScreen.matchRunning) {
                        GameScreen.instance.startRound(activePlayer, xs, ys, hps, teamPoints);
                        GameScreen.instance.setNextScreen(GameContext.instance);
                    } else {
                        Game.startPlayback(activePlayer, xs, ys, hps, teamAData);
                    }

                    // Each room item slot from 4 to 7 that holds a value of 0 or more uses up one
                    // of inventory slots 12 to 15; for example, slotItems[5] >= 0 lowers slot 13
                    // by one. Type 112 later overwrites these counts.
                    if (GameContext.instance.slotItems[4] >= 0) {
                        Inventory.getSlot(12).count--;
                    }
                    if (GameContext.instance.slotItems[5] >= 0) {
                        Inventory.getSlot(13).count--;
                    }
                    if (GameContext.instance.slotItems[6] >= 0) {
                        Inventory.getSlot(14).count--;
                    }
                    if (GameContext.instance.slotItems[7] >= 0) {
                        Inventory.getSlot(15).count--;
                    }
                    // The dialog is closed, the fighter's busy flag and the projectiles are reset,
                    // and the default status is shown.
                    GameEngine.closeDialog();
                    Fighter.busy = false;
                    GameScreen.projectiles.reset();
                    GameEngine.showMessage(GameText.defaultStatus());
                    // roundStarted makes the first type 24 turn packet close the dialog once more.
                    roundStarted = true;
                    break;
                }
                case 21: {
                    byte index = packet.stream().readByte();
                    short x = packet.stream().readShort();
                    short y = packet.stream().readShort();
                    // The spawn point is updated even when no move follows.
                    PlayerList.fighters[index].spawnX = x;
                    PlayerList.fighters[index].spawnY = y;
                    // A fighter already at the target gets no move and causes no wait.
                    if (PlayerList.fighters[index].posX == x && PlayerList.fighters[index].posY == y) {
                        break;
                    }
                    PlayerList.movePlayer(index, x, y);
                    // The handler waits on lock only while another fighter without fastMove walks
                    // visibly. Game code must notify lock when the move ends, or this call does
                    // not return.
                    if (index == GameScreen.activePlayer || PlayerList.fighters[index].fastMove) {
                        break;
                    }
                    synchronized (lock) {
                        lock.wait();
                    }
                    break;
                }
                case 22:
                case 84: {
                    // Types 22 and 84 share one layout: shot kind, gun mode, shooter index, bullet
                    // id, start x and y and angle, then fields that depend on the bullet.
                    byte shootType = packet.stream().readByte();
                    byte gunMode = packet.stream().readByte();
                    byte shooter = packet.stream().readByte();
                    byte bulletId = packet.stream().readByte();
                    short shotX = packet.stream().readShort();
                    short shotY = packet.stream().readShort();
                    short angle = packet.stream().readShort();
                    System.out.println("[ca] TYPE SHOOT= " + shootType);
                    System.out.println("[ca] FIRE ARMY critical= " + gunMode);
                    System.out.println("[ca] X: " + shotX + " Y: " + shotY + " ARG:" + angle);
                    byte force2 = 0;
                    // Bullets 17 and 19 add a force byte; 14 and 40 add an angle plus one skipped
                    // byte; 44, 45 and 47 add an angle only. The angle goes to the static
                    // ShotController.extraAngle and stays there for later shots that send none.
                    if (bulletId == 17 || bulletId == 19) {
                        force2 = packet.stream().readByte();
                        System.out.println("[ca] FORCE2= " + force2);
                    }
                    if (bulletId == 14 || bulletId == 40) {
                        ShotController.extraAngle = packet.stream().readByte();
                        packet.stream().readByte();
                        System.out.println("[ca] ANGLE1= " + ShotController.extraAngle);
                    }
                    if (bulletId == 44 || bulletId == 45 || bulletId == 47) {
                        ShotController.extraAngle = packet.stream().readByte();
                        System.out.println("[ca] ANGLE2= " + ShotController.extraAngle);
                    }

                    // shotCount is passed on to the replay. bulletCount sizes the per-bullet
                    // arrays and is also stored in ShotController.pathCount.
                    byte shotCount = packet.stream().readByte();
                    byte bulletCount = packet.stream().readByte();
                    ShotController.pathCount = bulletCount;
                    System.out.println("[ca] NBULL= " + bulletCount);
                    short[][] trailX = new short[bulletCount][];
                    short[][] trailY = new short[bulletCount][];
                    short[][] hitX = new short[bulletCount][];
                    short[][] hitY = new short[bulletCount][];
                    for (int b = 0; b < bulletCount; b++) {
                        // Each bullet's path is prefixed by its point count.
                        short length = packet.stream().readShort();
                        System.out.println("[ca] LENT= " + length);
                        // step offsets as sent by the server
                        short[] xArr = new short[length];
                        short[] yArr = new short[length];
                        // absolute positions of the trail
                        short[] targetX = new short[length];
                        short[] targetY = new short[length];

                        // Kind 0 is delta coded: the first point is two absolute shorts, and each
                        // later point adds a signed byte pair to the previous one, so (100,200)
                        // followed by (3,-2) gives (103,198).
                        if (shootType == 0) {
                            for (int i = 0; i < length; i++) {
                                if (i == 0) {
                                    xArr[i] = packet.stream().readShort();
                                    yArr[i] = packet.stream().readShort();
                                    targetX[i] = xArr[i];
                                    targetY[i] = yArr[i];
                                } else {
                                    // For bullet 49 the last point is absolute instead, followed
                                    // by a direction byte pair; the break then ends this bullet's
                                    // point loop.
                                    if (i == length - 1 && bulletId == 49) {
                                        try {
                                            targetX[i] = packet.stream().readShort();
                                            targetY[i] = packet.stream().readShort();
                                            Shot.addX = packet.stream().readByte();
                                            Shot.addY = packet.stream().readByte();
                                            System.out.println("MGT addX: " + Shot.addX + " addY: " + Shot.addY);
                                            // A non-zero x step is doubled together with y until
                                            // its size reaches 15, so (3,1) becomes (6,2), (12,4)
                                            // and then (24,8), and (-4,2) ends at (-16,8). A zero
                                            // x step is skipped, because doubling zero would never
                                            // reach 15.
                                            if (Shot.addX != 0) {
                                                while (Math.abs(Shot.addX) < 15) {
                                                    Shot.addX += Shot.addX;
                                                    Shot.addY += Shot.addY;
                                                }
                                            }
                                            System.out.println("MGT addX2: " + Shot.addX + " addY2: " + Shot.addY);
                                            break;
                                        } catch (Exception e) {
                                            break;
                                        }
                                    }
                                    xArr[i] = packet.stream().readByte();
                                    yArr[i] = packet.stream().readByte();
                                    targetX[i] = (short) (targetX[i - 1] + xArr[i]);
                                    targetY[i] = (short) (targetY[i - 1] + yArr[i]);
                                }
                                if (bulletId == 17) {
                                    System.out.println("[ca] xPaint= " + targetX[i] + "yPaint= " + targetY[i]);
                                }
                            }
                        }
                        // Kind 1 sends every point as absolute shorts.
                        if (shootType == 1) {
                            for (int i = 0; i < length; i++) {
                                targetX[i] = packet.stream().readShort();
                                targetY[i] = packet.stream().readShort();
                            }
                        }

                        trailX[b] = targetX;
                        trailY[b] = targetY;
                        // Only bullet 48 sends hit points for each bullet; for any other bullet
                        // the hitX and hitY entries stay null.
                        if (bulletId == 48) {
                            byte hitLen = packet.stream().readByte();
                            short[] hitXArr = new short[hitLen];
                            short[] hitYArr = new short[hitLen];
                            for (int i = 0; i < hitLen; i++) {
                                hitXArr[i] = packet.stream().readShort();
                                hitYArr[i] = packet.stream().readShort();
                                System.out.println("[ca] xHit= " + hitXArr[i] + " yHit=" + hitYArr[i]);
                            }
                            hitX[b] = hitXArr;
                            hitY[b] = hitYArr;
                        }
                    }
                    // A trailing type byte follows. Types 1 and 2 add a point; for any other type
                    // both coordinates are passed as -1.
                    byte type = packet.stream().readByte();
                    System.out.println("[ca] type sieu cao= " + type);
                    short xSuper = -1;
                    short ySuper = -1;
                    if (type == 1 || type == 2) {
                        xSuper = packet.stream().readShort();
                        ySuper = packet.stream().readShort();
                        System.out.println("[ca] xsuper= " + xSuper + " ysuper= " + ySuper);
                    }

                    // The shot is replayed on the shooter's fighter. Outside the game screen the
                    // handler moves on at once; otherwise it blocks until game code notifies lock
                    // after the shot.
                    PlayerList.fighters[shooter].replayShot(gunMode, shooter, shotX, shotY, bulletId, trailX, trailY, shotCount, force2, angle, hitX, hitY, xSuper, ySuper);
                    if (GameEngine.state != GameScreen.instance) {
                        break;
                    }
                    synchronized (lock) {
                        lock.wait();
                    }
                    break;
                }
                case 24: {
                    byte index = packet.stream().readByte();
                    // Input is unlocked, the turn starts for the given index and the active bullet
                    // count is reset.
                    Fighter.inputLocked = false;
                    PlayerList.startTurn(index);
                    GameScreen.projectiles.activeBulletCount = 0;
                    // The flag set by type 20 makes this the one turn that closes the round-start
                    // dialog; it is cleared so later turns leave dialogs alone.
                    if (roundStarted) {
                        roundStarted = false;
                        GameEngine.closeDialog();
                    }
                    break;
                }
                case 25: {
                    byte x = packet.stream().readByte();
                    byte y = packet.stream().readByte();
                    // The wind's x and y bytes are passed on as they are read.
                    GameScreen.setWind(x, y);
                    System.out.println("[ca] Nhan Message: CHANGE WIND: " + x + " : " + y);
                    break;
                }
                case 26: {
                    byte index = packet.stream().readByte();
                    byte idItem = packet.stream().readByte();
                    System.out.println("[ca] USED ITEM = " + idItem);
                    // The item use is replayed on the fighter at that index, which must exist.
                    PlayerList.fighters[index].useItem(idItem, true, 0);
                    break;
                }

                case 27: {
                    // Each update opens with an action byte. 0 removes a count from both the bag
                    // and the item screen, 2 rewrites a part's abilities and levels, 1 adds a
                    // single part and 3 adds a part with a count.
                    byte updateCount = packet.stream().readByte();
                    System.out.println("[ca] inventory Update lent= " + updateCount);
                    for (int k = 0; k < updateCount; k++) {
                        byte action = packet.stream().readByte();
                        System.out.println("[ca] action= " + action);
                        if (action == 0) {
                            int idItem = packet.stream().readInt();
                            byte nRemove = packet.stream().readByte();
                            System.out.println("[ca] nRemove= " + nRemove);
                            BagScreen.instance.removeItem(idItem, nRemove);
                            ItemScreen.instance.removeItem(idItem, nRemove);
                            continue;
                        }
                        if (action == 2) {
                            int dbKey = packet.stream().readInt();
                            System.out.println("[ca] IDDB= " + dbKey);
                            byte nSlots = packet.stream().readByte();
                            byte[] abilities = new byte[nSlots];
                            for (int j = 0; j < nSlots; j++) {
                                abilities[j] = packet.stream().readByte();
                                System.out.println("[ca] ability= " + abilities[j]);
                            }
                            byte levelUp = packet.stream().readByte();
                            byte stars = packet.stream().readByte();
                            // The part is looked up by key in the bag whichever screen is current.
                            // A key that is not there gives null, and the calls below then throw
                            // and end the packet.
                            GlassPart part = BagScreen.instance.findItem(dbKey);
                            if (GameEngine.state == ItemScreen.instance) {
                                part = BagScreen.instance.findItem(dbKey);
                            }
                            if (GameEngine.state == BagScreen.instance) {
                                part = BagScreen.instance.findItem(dbKey);
                            }
                            part.setAbilities(abilities);
                            // The first byte after the abilities becomes category and the second
                            // becomes rank.
                            part.category = levelUp;
                            part.rank = stars;
                            if (GameEngine.state == ItemScreen.instance) {
                                BagScreen.instance.refreshItems();
                            }
                            if (GameEngine.state == BagScreen.instance) {
                                BagScreen.instance.refreshItems();
                            }
                            PlayerInfo info = TerrainMidlet.player;
                            // If the updated part is the one worn in its slot, the worn copy takes
                            // its values and the player's stats are recomputed.
                            if (info.inventory.parts[part.slot] != null && info.inventory.parts[part.slot].dbKey == part.dbKey) {
                                info.inventory.parts[part.slot].copyFrom(part);
                                info.updateStats();
                            }
                            BagScreen.instance.layoutItems();
                            continue;
                        }
                        if (action == 1) {
                            byte typeId = packet.stream().readByte();
                            String name = packet.stream().readUTF();
                            String detail = packet.stream().readUTF();
                            GlassPart part = new GlassPart();
                            part.typeId = typeId;
                            part.name = name;
                            part.detail = detail;
                            part.visible = true;
                            // The second argument is false here and true for action 3, the only
                            // add that also sends a count.
                            BagScreen.addOwnedItem(part, false);
                            continue;
                        }
                        if (action == 3) {
                            byte typeId = packet.stream().readByte();
                            byte count = packet.stream().readByte();
                            String name = packet.stream().readUTF();
                            String detail = packet.stream().readUTF();
                            GlassPart part = new GlassPart();
                            part.typeId = typeId;
                            part.count = count;
                            part.name = name;
                            part.detail = detail;
                            part.visible = true;
                            BagScreen.addOwnedItem(part, true);
                        }
                    }
                    // The item screen is updated once, after all updates; ItemScreen.instance must
                    // exist.
                    ItemScreen.instance.update();
                    break;
                }
                case 29: {
                    Vector players = new Vector();
                    while (packet.stream().available() > 0) {
                        PlayerInfo playerInfo = new PlayerInfo();
                        playerInfo.dbKey = packet.stream().readInt();
                        playerInfo.name = packet.stream().readUTF();
                        System.out.println("[ca] name= " + playerInfo.name);
                        playerInfo.xu = packet.stream().readInt();
                        playerInfo.slot = packet.stream().readByte();
                        playerInfo.clanId = packet.stream().readShort();
                        // Online arrives as a byte, where any non-zero value counts as online.
                        // Each record ends with five equipment ids stored under the player's slot.
                        playerInfo.online = packet.stream().readByte() != 0;
                        playerInfo.level = packet.stream().readUnsignedByte();
                        playerInfo.percent = packet.stream().readByte();
                        playerInfo.updateLevelText();
                        short[] equipIds = new short[5];
                        for (int i = 0; i < 5; i++) {
                            equipIds[i] = packet.stream().readShort();
                            playerInfo.equipIds[playerInfo.slot][i] = equipIds[i];
                            System.out.println("[ca] id EQuip " + i + "= " + equipIds[i]);
                            playerInfo.refreshLook();
                        }
                        players.addElement(playerInfo);
                    }
                    callback.showFriends(players);
                    break;
                }
                case 32: {
                    // Types 32 and 33 are handled identically, passing the round type byte to
                    // showRoundType.
                    byte typeRound = packet.stream().readByte();
                    callback.showRoundType(typeRound);
                    break;
                }
                case 33: {
                    byte typeRound = packet.stream().readByte();
                    callback.showRoundType(typeRound);
                    break;
                }

                case 34: {
                    int radomId = packet.stream().readInt();
                    // An id of -1 carries no details, and only the no-info message is shown.
                    if (radomId != -1) {
                        String agent = packet.stream().readUTF();
                        int minBet = packet.stream().readInt();
                        byte mode = packet.stream().readByte();
                        byte levelMin = packet.stream().readByte();
                        int maxBet = packet.stream().readInt();
                        int minXu = packet.stream().readInt();
                        int maxXu = packet.stream().readInt();
                        int cap = packet.stream().readInt();
                        RoomDetail.instance.mode = mode;
                        RoomDetail.instance.levelMin = levelMin;
                        RoomDetail.instance.minBet = minBet;
                        RoomDetail.instance.maxBet = maxBet;
                        RoomDetail.instance.minXu = minXu;
                        RoomDetail.instance.maxXu = maxXu;
                        RoomDetail.instance.cap = cap;
                        RoomDetail.instance.description = packet.stream().readUTF();
                        // The player's clan icon comes from the image cache when present.
                        // Otherwise a request is sent, and its reply in type 115 goes into the
                        // cache, not into this field.
                        if (GameEngine.imageCache.contains(TerrainMidlet.player.clanId)) {
                            RoomDetail.instance.icon = GameEngine.imageCache.get(TerrainMidlet.player.clanId);
                        } else {
                            MessageSender.getInstance().sendItemRequest(TerrainMidlet.player.clanId);
                        }
                        // The summary holds the agent name, the bet range with the xu and luong
                        // units, and mode plus levelMin. In the room context it is shown as a
                        // message; elsewhere the detail screen opens instead.
                        String s = "" + GameText.nameLabel() + ": " + agent + ". " + GameText.betLabel() + ": " + minBet + GameText.xuUnit() + "-" + maxBet + GameText.luongUnit() + ". Level:" + mode + "+" + levelMin + "%";
                        if (GameEngine.state == GameContext.instance) {
                            GameEngine.showMessage(s);
                        } else {
                            GameEngine.closeDialog();
                            RoomDetail.instance.show();
                        }
                    } else {
                        GameEngine.showMessage(GameText.noInfoText());
                    }
                    break;
                }
                case 36: {
                    Vector players = new Vector();
                    // Only the id and name of each user are read, until the stream ends.
                    while (packet.stream().available() > 0) {
                        PlayerInfo itm = new PlayerInfo();
                        itm.dbKey = packet.stream().readInt();
                        itm.name = packet.stream().readUTF();
                        players.addElement(itm);
                    }
                    callback.showBoardUsers(players);
                    break;
                }
                case 45: {
                    String boardInfo = packet.stream().readUTF();
                    callback.showBoardInfo(boardInfo);
                    break;
                }
                case 46: {
                    String warning = packet.stream().readUTF();
                    callback.showWarning(warning);
                    break;
                }
                case 47: {
                    packet.stream().readUTF();
                    break;
                }
                case 48: {
                    String recipeWarning = packet.stream().readUTF();
                    String recipeTitle = packet.stream().readUTF();
                    callback.showDialog(recipeWarning, recipeTitle);
                    break;
                }
                case 50: {
                    // The winner and bonus follow one skipped byte.
                    byte winner = packet.stream().readByte();
                    packet.stream().readByte();
                    int moneyBonus = packet.stream().readInt();
                    // The banner is shown, the room context is reset with phase 5, and then every
                    // thread waiting on lock is released.
                    GameScreen.instance.showResultBanner(winner, moneyBonus);
                    GameContext.instance.reset();
                    GameContext.instance.phase = 5;
                    System.out.println("[ca] [ca] << team Win " + winner + " moneyBonus " + moneyBonus);
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                    break;
                }
                case 51: {
                    byte whoUpdateHp = packet.stream().readByte();
                    System.out.println("[ca] who update HP= " + whoUpdateHp);
                    // HP arrives as an unsigned short, so it is always non-negative. In room type
                    // 7 the byte goes through findPlayer; elsewhere it indexes fighters directly.
                    // In both paths an absent player is skipped.
                    int nextHP = packet.stream().readUnsignedShort();
                    byte pixelHP = packet.stream().readByte();
                    if (GameContext.roomType != 7) {
                        if (PlayerList.fighters[whoUpdateHp] != null) {
                            PlayerList.fighters[whoUpdateHp].takeDamage(nextHP, pixelHP);
                            System.out.println("[ca] Nhan Message: UPDATE HP: " + whoUpdateHp + " nextHP: " + nextHP + " pixel= " + pixelHP);
                        }
                    } else {
                        if (PlayerList.findPlayer(whoUpdateHp) != null) {
                            PlayerList.findPlayer(whoUpdateHp).takeDamage(nextHP, pixelHP);
                            System.out.println("[ca] Nhan Message: UPDATE HP: " + whoUpdateHp + " nextHP: " + nextHP + " pixel= " + pixelHP);
                        }
                    }
                    break;
                }
                case 52: {
                    int id = packet.stream().readInt();
                    System.out.println("[ca] " + id + " whoBonus");
                    int moneyBonus = packet.stream().readInt();
                    int xu = packet.stream().readInt();
                    // The new xu total is applied only when the bonus is for the local player, and
                    // the score popup appears only on the game screen.
                    if (id == TerrainMidlet.player.dbKey) {
                        TerrainMidlet.player.xu = xu;
                    }
                    if (GameEngine.state == GameScreen.instance) {
                        GameScreen.instance.showScoreChange(moneyBonus, id);
                    }
                    System.out.println("[ca] << BonusMoney ID " + id + " Money " + moneyBonus);
                    break;
                }
                case 53: {
                    byte index = packet.stream().readByte();
                    // Java evaluates arguments left to right, so x is read before y. After
                    // placing, moveTarget is set to -1.
                    PlayerList.placePlayer(index, packet.stream().readShort(), packet.stream().readShort());
                    PlayerList.fighters[index].moveTarget = -1;
                    break;
                }

                case 59: {
                    byte who = packet.stream().readByte();
                    GameScreen.showPlayer(who);
                    break;
                }

                case 63: {
                    String text = packet.stream().readUTF();
                    String message = packet.stream().readUTF();
                    String number = packet.stream().readUTF();
                    // The text is shown with an SmsSendAction that holds the message body and the
                    // number, read in that order after the text.
                    GameEngine.showMessage(text, new SmsSendAction(this, message, number));
                    System.out.println("[ca] text: " + text + "    data: " + message + "    to: " + number);
                    break;
                }

                case 64: {
                    // Match configuration comes as four count-prefixed arrays, a player count, two
                    // team lists of one shared size and a round type. The first four arrays reach
                    // the statics only after every read succeeds, while the count, teams and round
                    // type are written as they are read.
                    byte patternLen = packet.stream().readByte();
                    byte[] pattern = new byte[patternLen];
                    for (int i = 0; i < patternLen; i++) {
                        pattern[i] = packet.stream().readByte();
                    }

                    byte angleLimitsLength = packet.stream().readByte();
                    short[] angleLimits = new short[angleLimitsLength];
                    for (int i = 0; i < angleLimitsLength; i++) {
                        angleLimits[i] = packet.stream().readShort();
                    }

                    byte statsLen = packet.stream().readByte();
                    byte[] statIds = new byte[statsLen];
                    for (int i = 0; i < statsLen; i++) {
                        statIds[i] = packet.stream().readByte();
                    }

                    byte bonusCnt = packet.stream().readByte();
                    byte[] extraBonus = new byte[bonusCnt];
                    for (int i = 0; i < bonusCnt; i++) {
                        extraBonus[i] = packet.stream().readByte();
                    }

                    PlayerList.playerCount = packet.stream().readByte();

                    byte teamSize = packet.stream().readByte();
                    GameContext.teamA = new byte[teamSize];
                    for (int i = 0; i < teamSize; i++) {
                        GameContext.teamA[i] = packet.stream().readByte();
                    }
                    GameContext.teamB = new byte[teamSize];
                    for (int i = 0; i < teamSize; i++) {
                        GameContext.teamB[i] = packet.stream().readByte();
                    }

                    PlayerList.roundType = packet.stream().readByte();

                    Shot.holeRadius = pattern;
                    Fighter.angleLimits = angleLimits;
                    ItemShop.bonusIds = statIds;
                    ItemShop.bonusCounts = extraBonus;
                    // New ItemShop and OptionMenu instances replace the old ones after the tables
                    // are set.
                    ItemShop.instance = new ItemShop();
                    OptionMenu.instance = new OptionMenu();
                    break;
                }
                case 69: {
                    int playerId = packet.stream().readInt();
                    byte slot = packet.stream().readByte();
                    GameEngine.closeDialog();
                    // The slot changes only for the local player, but the shop is refreshed for
                    // any player.
                    if (playerId == TerrainMidlet.player.dbKey) {
                        TerrainMidlet.player.slot = slot;
                    }
                    ItemShop.instance.refresh();
                    System.out.println("[ca] << change player " + slot);
                    break;
                }
                case 71: {
                    // Amount and byte are read left to right inside the call.
                    callback.setMoney(packet.stream().readInt(), packet.stream().readByte());
                    break;
                }
                case 72: {
                    // nItem pairs of type and item bytes are followed by the gold and cup totals,
                    // all passed to Inventory.buyItems.
                    byte nItem = packet.stream().readByte();
                    System.out.println("[ca] nITEM BUY= " + nItem);
                    byte[] typeBook = new byte[nItem];
                    byte[] itemBook = new byte[nItem];
                    for (int i = 0; i < nItem; i++) {
                        typeBook[i] = packet.stream().readByte();
                        itemBook[i] = packet.stream().readByte();
                    }
                    int gold = packet.stream().readInt();
                    int cup = packet.stream().readInt();
                    Inventory.buyItems(nItem, typeBook, itemBook, gold, cup);
                    break;
                }

                case 74: {
                    byte nSlot = packet.stream().readByte();
                    // The slot number is shifted by ItemShop.slotOffset; with an offset of 3, slot
                    // 2 unlocks entry 5.
                    ItemShop.unlocked[nSlot + ItemShop.slotOffset] = 1;
                    ItemShop.instance.update();
                    GameEngine.closeDialog();
                    break;
                }

                case 75: {
                    byte mapID = packet.stream().readByte();
                    System.out.println("[ca] Map ID = " + mapID);
                    // The room context is forced to be current and is reset before the map id is
                    // stored.
                    GameEngine.state = GameContext.instance;
                    GameContext.instance.reset();
                    GameContext.mapId = mapID;
                    // Maps 27 and 100 skip the status reset, route clearing and map selection.
                    if (mapID != 27 && mapID != 100) {
                        GameEngine.setStatus(GameText.defaultStatus());
                        WorldMap.routes.removeAllElements();
                        GameScreen.worldMap.selectMap(mapID);
                    }
                    if (GameScreen.statusText != "") {
                        MessageSender.getInstance().sendByte75((byte) (-3));
                    }
                    break;
                }
                case 76: {
                    // Room id and type go to GameContext statics. The type later selects the
                    // room-type-7 paths in types 14, 20, 51 and 89.
                    GameContext.roomId = packet.stream().readByte();
                    byte boardID = packet.stream().readByte();
                    String boardName = packet.stream().readUTF();
                    GameContext.roomType = packet.stream().readByte();
                    System.out.println("[ca] roomId=" + GameContext.roomId + " boardID= " + boardID + " boardName= " + boardName + " type=" + GameContext.roomType);
                    BoardScreen.setBoardInfo(boardID, boardName);
                    break;
                }

                case 78: {
                    boolean isOk = packet.stream().readBoolean();
                    // On success a count-prefixed player list replaces ImageList's items.
                    // Otherwise a message with two version bytes and a content link string is
                    // shown, offering a ConnectAction or a CoreResetAction2.
                    if (isOk) {
                        byte count = packet.stream().readByte();
                        Vector players = new Vector();

                        for (int i = 0; i < count; i++) {
                            PlayerInfo player = new PlayerInfo();
                            player.name = packet.stream().readUTF();
                            player.dbKey = packet.stream().readInt();
                            player.slot = packet.stream().readByte();
                            player.xu = packet.stream().readInt();
                            player.level = packet.stream().readUnsignedByte();
                            player.percent = packet.stream().readUnsignedByte();
                            for (int k = 0; k < 5; k++) {
                                player.equipIds[player.slot][k] = packet.stream().readShort();
                            }
                            player.updateLevelText();
                            player.refreshLook();
                            player.online = true;
                            players.addElement(player);
                        }
                        GameEngine.closeDialog();
                        ImageList.setItems(players);
                    } else {
                        String msg = packet.stream().readUTF();
                        byte newVersion = packet.stream().readByte();
                        byte currentVersion = packet.stream().readByte();
                        String contentUrl = packet.stream().readUTF();
                        GameEngine.request(msg, new ConnectAction(this, newVersion, currentVersion, contentUrl), new CoreResetAction2(this));
                    }
                    break;
                }
                case 80: {
                    byte id = packet.stream().readByte();
                    GameScreen.removeBomb(id);
                    break;
                }
                case 83: {
                    Game.menu.show();
                    GameScreen.clearWorldCache();
                    // notify wakes only one thread waiting on lock, unlike the notifyAll used by
                    // types 14 and 50.
                    synchronized (lock) {
                        lock.notify();
                    }
                    break;
                }
                case 86: {
                    String senderName = packet.stream().readUTF();
                    String msgContent = packet.stream().readUTF();
                    byte channel = packet.stream().readByte();
                    // Sender, text and channel are passed on in the order read.
                    callback.showBoardMessage(senderName, msgContent, channel);
                    System.out.println("[ca] B= " + msgContent);
                    break;
                }
                case 87: {
                    String playerName = packet.stream().readUTF();
                    System.out.println("[ca] myName= " + playerName);
                    TerrainMidlet.player.name = playerName;
                    break;
                }
                case 88: {
                    byte result = packet.stream().readByte();
                    System.out.println("[ca] len= " + result);
                    OptionMenu.labels = new String[result];
                    for (int i = 0; i < result; i++) {
                        String label = packet.stream().readUTF();
                        // Each entry sends two strings, and only the first becomes a label.
                        packet.stream().readUTF();
                        OptionMenu.labels[i] = label;
                    }
                    break;
                }
                case 89: {
                    byte count = packet.stream().readByte();
                    short[] xPositions = new short[count];
                    short[] yPositions = new short[count];
                    // slot keeps the last boss's slot and stays -1 if no records are sent.
                    byte slot = -1;
                    for (int k = 0; k < count; k++) {
                        PlayerInfo boss = new PlayerInfo();
                        boss.dbKey = packet.stream().readInt();
                        boss.name = packet.stream().readUTF();
                        boss.stamp = packet.stream().readInt();
                        boss.slot = packet.stream().readByte();
                        slot = boss.slot;
                        // Each boss is flagged and added to the room context's list, which type 20
                        // clears.
                        boss.flag = true;
                        xPositions[k] = packet.stream().readShort();
                        yPositions[k] = packet.stream().readShort();
                        // Room type 7 adds a boss index byte to each record.
                        if (GameContext.roomType == 7) {
                            boss.bossIndex = packet.stream().readByte();
                        }
                        System.out.println("[ca] send Boss index= " + boss.bossIndex + " nvUser: " + boss.slot);
                        GameContext.instance.bosses.addElement(boss);
                    }
                    // Start positions go to PlayerList in record order.
                    PlayerList.setStartPositions(xPositions, yPositions);

                    // If the last boss's slot is 23 or 24, the handler waits on lock until game
                    // code notifies it.
                    if (slot == 23 || slot == 24) {
                        synchronized (lock) {
                            lock.wait();
                        }
                    }
                    break;
                }
                case 90: {
                    // Startup data arrives as sub-parts linked by requests: part 2 asks for 1, 1
                    // for 3, 3 for 4, 4 for 5, and 5 either requests every big image or loads them
                    // from storage. Each part reads its data only when the version byte differs
                    // from the stored one, and then saves both.
                    switch (packet.stream().readByte()) {
                        case 1: {
                            byte version = packet.stream().readByte();
                            if (version != GameEngine.mapIconVersion) {
                                int mLent = packet.stream().readUnsignedShort();
                                byte[] mData = new byte[mLent];
                                System.out.println("[ca] minimap lent= " + mLent);
                                packet.stream().read(mData, 0, mLent);
                                // The minimap icon data is applied first and then stored under
                                // iconversion2 and icondata2.
                                GameContext.setMapIcons(mData);
                                GameEngine.storeByte("iconversion2", version);
                                GameEngine.storeBytes("icondata2", mData);
                            }
                            // Progress moves to the 45 to 60 range, and player images are
                            // requested with the current player version.
                            Loader.progressFrom = 45;
                            Loader.progressTo = 60;
                            MessageSender.getInstance().requestData((byte) 3, GameEngine.playerVersion);
                            break;
                        }

                        case 2: {
                            // Loader.waiting stays set only while new values data is applied; an
                            // unchanged version clears it right away.
                            Loader.waiting = true;
                            byte version = packet.stream().readByte();
                            if (version != GameEngine.valuesVersion) {
                                GameEngine.setStatus(GameText.updatingText());
                                byte[] newHead = new byte[packet.stream().readUnsignedShort()];
                                packet.stream().read(newHead, 0, newHead.length);
                                GameEngine.applyData(newHead, (byte) 0);
                                GameEngine.storeBytes("valuesdata2", newHead);
                                GameEngine.storeByte("valuesversion2", version);
                            } else {
                                GameEngine.setStatus(GameText.defaultStatus());
                                Loader.waiting = false;
                            }
                            // Progress moves to the 15 to 30 range, and map icons are requested
                            // next.
                            Loader.progressFrom = 15;
                            Loader.progressTo = 30;
                            MessageSender.getInstance().requestData((byte) 1, GameEngine.mapIconVersion);
                            break;
                        }

                        case 3: {
                            byte version = packet.stream().readByte();
                            if (version != GameEngine.playerVersion) {
                                byte[] newHead = new byte[packet.stream().readUnsignedShort()];
                                packet.stream().read(newHead, 0, newHead.length);
                                // New player image data goes to Fighter.loadImages before it is
                                // stored.
                                Fighter.loadImages(newHead);
                                GameEngine.storeByte("playerVersion2", version);
                                GameEngine.storeBytes("playerdata2", newHead);
                            }
                            // Progress moves to the 60 to 75 range, and equipment data is
                            // requested next.
                            Loader.progressFrom = 60;
                            Loader.progressTo = 75;
                            MessageSender.getInstance().requestData((byte) 4, GameEngine.equipVersion);
                            break;
                        }

                        case 4: {
                            byte version = packet.stream().readByte();
                            if (version != GameEngine.equipVersion) {
                                // Only this part uses an int length, and it is checked against the
                                // bytes still available, so a negative or oversized length raises
                                // IOException before any allocation.
                                int equipLength = packet.stream().readInt();
                                if (equipLength < 0 || equipLength > packet.stream().available()) {
                                    throw new IOException("equip data length " + equipLength);
                                }
                                byte[] newHead = new byte[equipLength];
                                packet.stream().read(newHead, 0, newHead.length);
                                GameEngine.applyData(newHead, (byte) 1);
                                GameEngine.storeByte("equipVersion2", version);
                                GameEngine.storeBytes("equipdata2", newHead);
                                System.out.println("[ca] file lent= " + newHead.length);
                            }
                            // Progress moves to the 75 to 90 range, and level data is requested
                            // next.
                            Loader.progressFrom = 75;
                            Loader.progressTo = 90;
                            MessageSender.getInstance().requestData((byte) 5, GameEngine.levelVersion);
                            break;
                        }

                        case 5: {
                            byte version = packet.stream().readByte();
                            if (version != GameEngine.levelVersion) {
                                byte[] newHead = new byte[packet.stream().readUnsignedShort()];
                                packet.stream().read(newHead, 0, newHead.length);
                                GameEngine.applyData(newHead, (byte) 2);
                                GameEngine.storeByte("levelCVersion2", version);
                                GameEngine.storeBytes("levelCData2", newHead);
                                // After new level data, one big image is requested for each index
                                // below bigImageCount. Type 120 stores each one and finishes
                                // loading at index 9.
                                int i = 0;
                                while (i < GameEngine.bigImageCount) {
                                    MessageSender.getInstance().requestBigImage((byte) i);
                                    ++i;
                                }
                            } else {
                                // With unchanged data, each big image is rebuilt from storage
                                // under bigImage0, bigImage1 and so on. Part 6 is then requested,
                                // and onDataLoaded fires here instead of in type 120.
                                int i = 0;
                                while (i < GameEngine.bigImageCount) {
                                    byte[] imageChildB = GameEngine.loadBytes(new StringBuffer("bigImage").append(i).toString());
                                    GlassSprite.frames[i] = Image.createImage(imageChildB, 0, imageChildB.length);
                                    ++i;
                                }
                                MessageSender.getInstance().requestData((byte) 6, (byte) 0);
                                GameEngine.closeDialog();
                                callback.onDataLoaded();
                            }
                            break;
                        }
                    }
                    break;
                }
                case 92: {
                    short itemTotal = packet.stream().readShort();
                    // The level table is replaced by a count-prefixed list of shorts.
                    WorldMap.levels = new short[itemTotal];
                    for (int i = 0; i < itemTotal; i++) {
                        WorldMap.levels[i] = packet.stream().readShort();
                    }
                    break;
                }
                case 93: {
                    byte index = packet.stream().readByte();
                    short x = packet.stream().readShort();
                    short y = packet.stream().readShort();
                    System.out.println("[ca] FLY  x= " + x + " y= " + y);
                    // The fighter flies, the camera focuses on it, and the handler waits on lock
                    // only while on the game screen.
                    PlayerList.flyPlayer(index, x, y);
                    GameScreen.camera.focusOn(index);

                    if (GameEngine.state == GameScreen.instance) {
                        synchronized (lock) {
                            lock.wait();
                        }
                    }
                    break;
                }

                case 94: {
                    // Replies with the room context's current slot items.
                    MessageSender.getInstance().sendSlotItems(GameContext.instance.slotItems);
                    break;
                }

                case 95: {
                    byte grabber = packet.stream().readByte();
                    byte target = packet.stream().readByte();
                    // The grab starts on the grabber's fighter; the handler waits only while the
                    // game screen is current.
                    PlayerList.fighters[grabber].startGrab(target);

                    if (GameEngine.state == GameScreen.instance) {
                        synchronized (lock) {
                            lock.wait();
                        }
                    }
                    break;
                }
                case 96: {
                    byte attacker = packet.stream().readByte();
                    byte target = packet.stream().readByte();
                    // The target becomes invulnerable and stunned and the attacker takes animation
                    // state 3, all before the wait.
                    PlayerList.fighters[target].invulnerable = true;
                    PlayerList.fighters[target].stunned = true;
                    PlayerList.fighters[attacker].animState = 3;

                    if (GameEngine.state == GameScreen.instance) {
                        synchronized (lock) {
                            lock.wait();
                        }
                    }
                    break;
                }

                case 97: {
                    int expAdd = packet.stream().readInt();
                    // expGain and expNeed replace the player's values. A levelUp of 0 then carries
                    // the new percent; 1 carries level, a rank byte and points, read after the
                    // gain effect is shown.
                    TerrainMidlet.player.expGain = packet.stream().readInt();
                    TerrainMidlet.player.expNeed = packet.stream().readInt();
                    System.out.println("[ca] expAdd= " + expAdd);

                    byte levelUp = packet.stream().readByte();
                    if (levelUp == 0) {
                        TerrainMidlet.player.percent = packet.stream().readByte();
                        System.out.println("[ca] percen 0 = " + TerrainMidlet.player.percent);
                    }
                    if (GameEngine.state == GameScreen.instance && PlayerList.fighters[GameScreen.activePlayer] != null) {
                        PlayerList.fighters[GameScreen.activePlayer].showExpGain(expAdd);
                    }
                    if (levelUp == 1) {
                        int currLevel = packet.stream().readUnsignedByte();
                        byte currRank = packet.stream().readByte();
                        short currPoint = packet.stream().readShort();
                        TerrainMidlet.player.point = currPoint;
                        System.out.println("[ca] currLevel= " + currLevel + " currPoint= " + currPoint);
                        TerrainMidlet.player.level = currLevel;
                        // The rank byte is stored into percent.
                        TerrainMidlet.player.percent = currRank;
                        System.out.println("[ca] percen 1 = " + TerrainMidlet.player.percent);
                    }
                    break;
                }

                case 99: {
                    // Full refresh of the local player: level, percent, point, five abilities,
                    // experience and cup, followed by a stats recompute.
                    TerrainMidlet.player.level = packet.stream().readUnsignedByte();
                    TerrainMidlet.player.percent = packet.stream().readByte();
                    TerrainMidlet.player.updateLevelText();
                    System.out.println("[ca] level=" + TerrainMidlet.player.level);
                    TerrainMidlet.player.point = packet.stream().readShort();
                    for (int i = 0; i < 5; i++) {
                        TerrainMidlet.player.abilities[i] = packet.stream().readShort();
                        System.out.println("[ca] my ability= " + TerrainMidlet.player.abilities[i]);
                    }
                    TerrainMidlet.player.expGain = packet.stream().readInt();
                    TerrainMidlet.player.expNeed = packet.stream().readInt();
                    TerrainMidlet.player.cup = packet.stream().readInt();
                    TerrainMidlet.player.updateStats();
                    // When the client is waiting for this data, the flag is cleared and the
                    // upgrade screen is created if needed and attached to the menu.
                    if (Game.waitingForLevel) {
                        Game.waitingForLevel = false;
                        GameEngine.closeDialog();
                        if (UpgradeScreen.instance == null) {
                            UpgradeScreen.instance = new UpgradeScreen();
                        }
                        UpgradeScreen.instance.attachMenu(Game.menu);
                    }
                    break;
                }

                case 100: {
                    byte index = packet.stream().readByte();
                    System.out.println("[ca] Lucky " + index);
                    PlayerList.fighters[index].burst();
                    synchronized (lock) {
                        // Unlike types 93 and 95, this waits on lock whichever screen is current.
                        lock.wait();
                    }
                    break;
                }

                case 101: {
                    // A new ItemScreen replaces any earlier one before the bag is rebuilt.
                    ItemScreen.instance = new ItemScreen();
                    Vector vBag = new Vector();
                    PlayerInfo info = TerrainMidlet.player;
                    byte nItem = packet.stream().readByte();
                    System.out.println("[ca] lent byte= " + nItem);
                    for (int i = 0; i < nItem; i++) {
                        int Id = packet.stream().readInt();
                        byte type = packet.stream().readByte();
                        byte id = packet.stream().readByte();
                        short number = packet.stream().readShort();
                        String namex = packet.stream().readUTF();
                        byte nSlot = packet.stream().readByte();
                        byte[] abilities = new byte[nSlot];
                        for (int j = 0; j < nSlot; j++) {
                            abilities[j] = packet.stream().readByte();
                        }
                        byte rank = packet.stream().readByte();
                        byte category = packet.stream().readByte();
                        byte vip = packet.stream().readByte();
                        int level = packet.stream().readUnsignedByte();
                        System.out.println("[ca] vip I= " + vip + " level= " + level);
                        // Each record is copied from the template for its type, id and number.
                        // Records with no template are still read in full, which keeps the stream
                        // aligned, but are left out of the bag.
                        GlassPart tam = GlassSprite.copyPart(type, id, number);
                        if (tam != null) tam.level = level;
                        GlassPart part = new GlassPart();
                        if (tam != null) {
                            tam.rank = rank;
                            tam.name = namex;
                            part.typeId = tam.typeId;
                            part.slot = tam.slot;
                            part.statC = tam.statC;
                            part.statD = tam.statD;
                            part.statE = tam.statE;
                            part.statF = tam.statF;
                            part.statG = tam.statG;
                            part.statH = tam.statH;
                            part.statI = tam.statI;
                            part.slot = tam.slot;
                            part.glassType = type;
                            part.rank = tam.rank;
                            // A non-zero level is appended to the name after a space, so level 2
                            // adds " 2".
                            part.name = "" + tam.name + (tam.level == 0 ? "" : " " + tam.level);
                            part.dbKey = Id;
                            part.tier = tam.tier;
                            System.out.println("[ca] tam level= " + part.tier);
                            part.category = category;
                            part.vipLevel = vip;
                            info.refreshLook();
                            part.refresh();
                            part.setAbilities(abilities);
                            vBag.addElement(part);
                        }
                    }

                    // Five keys for worn parts follow. Each goes into the part and into dbKeys
                    // only where that slot holds a part.
                    for (int i = 0; i < 5; i++) {
                        int key = packet.stream().readInt();
                        System.out.println("[ca] MY DB KEY= " + key);
                        if (info.inventory.parts[i] != null) {
                            info.inventory.parts[i].dbKey = key;
                            info.dbKeys[i] = key;
                        }
                    }
                    if (BagScreen.instance == null) {
                        BagScreen.instance = new BagScreen();
                    }
                    // setItems is static on BagScreen and runs after the instance is ensured.
                    BagScreen.setItems(vBag);
                    break;
                }
                case 102: {
                    byte action = packet.stream().readByte();
                    System.out.println("action= " + action);
                    // Action 0 clears the bag and action 1 resets worn items, both returning to
                    // the menu. Action 2 carries five equipment ids for each of the ten slots.
                    if (action == 0) {
                        GameEngine.closeDialog();
                        BagScreen.instance.clearItems();
                        Game.menu.show();
                    }
                    if (action == 1) {
                        BagScreen.instance.resetWorn();
                        Game.menu.show();
                        GameEngine.closeDialog();
                    }
                    if (action == 2) {
                        PlayerInfo info = TerrainMidlet.player;
                        for (int i = 0; i < 10; i++) {
                            for (int j = 0; j < 5; j++) {
                                info.equipIds[i][j] = packet.stream().readShort();
                                if (i == 0) {
                                    System.out.println("[ca] my equip= " + info.equipIds[i][j]);
                                }
                            }
                        }
                        // Outside the item screen, the marked items are worn and the bag is
                        // attached to the menu.
                        if (GameEngine.state != ItemScreen.instance) {
                            BagScreen.instance.wearMarked();
                            BagScreen.instance.attachMenu(Game.menu);
                        }
                    }
                    break;
                }
                case 103: {
                    Vector shopItems = new Vector();
                    short itemTotal = packet.stream().readShort();
                    for (int i = 0; i < itemTotal; i++) {
                        byte type = packet.stream().readByte();
                        byte id = packet.stream().readByte();
                        short number = packet.stream().readShort();
                        String name = packet.stream().readUTF();
                        int value1 = packet.stream().readInt();
                        int value2 = packet.stream().readInt();
                        byte rank = packet.stream().readByte();
                        byte tier = packet.stream().readByte();
                        // Parts come from findPart. Unknown ones are skipped after their fields
                        // are read, and listIndex keeps the record's position in the packet, so
                        // indices can have gaps.
                        GlassPart part = GlassSprite.findPart(type, id, number);
                        if (part != null) {
                            part.name = name;
                            part.rank = rank;
                            part.xuPrice = value1;
                            part.luongPrice = value2;
                            part.tier = tier;
                            part.glassType = type;
                            part.selected = false;
                            part.listIndex = i;
                            shopItems.addElement(part);
                        }
                    }
                    if (EquipShopScreen.instance == null) {
                        EquipShopScreen.instance = new EquipShopScreen();
                    }
                    EquipShopScreen.instance.setItems(shopItems);
                    Game.menu.refresh();
                    GameEngine.closeDialog();
                    break;
                }
                case 104: {
                    byte action = packet.stream().readByte();
                    System.out.println("[ca] action= " + action);
                    if (action == 0) {
                        int dbKey = packet.stream().readInt();
                        byte type = packet.stream().readByte();
                        byte id = packet.stream().readByte();
                        short number = packet.stream().readShort();
                        String name = packet.stream().readUTF();
                        byte nSlot = packet.stream().readByte();
                        byte[] abilities = new byte[nSlot];
                        for (int i = 0; i < nSlot; i++) {
                            abilities[i] = packet.stream().readByte();
                            System.out.println("[ca] ability = " + abilities[i]);
                        }
                        byte rank = packet.stream().readByte();
                        byte vip = packet.stream().readByte();
                        int level = packet.stream().readUnsignedByte();
                        System.out.println("[ca] 2 level 2= " + level);
                        // The template's abilities are set from the packet, and a new part copies
                        // its type, slot, stats and its base, add and max arrays, with category
                        // fixed at 3.
                        GlassPart found = GlassSprite.findPart(type, id, number);
                        if (found != null) found.setAbilities(abilities);
                        GlassPart part = null;
                        if (found != null) {
                            part = new GlassPart();
                            PlayerInfo info = TerrainMidlet.player;
                            part.typeId = found.typeId;
                            part.slot = found.slot;
                            part.statI = found.statI;
                            part.glassType = found.glassType;
                            part.statC = found.statC;
                            part.statD = found.statD;
                            part.statE = found.statE;
                            part.statF = found.statF;
                            part.statG = found.statG;
                            part.statH = found.statH;
                            part.rank = rank;
                            part.name = "" + name + (level == 0 ? "" : " " + level);
                            part.dbKey = dbKey;
                            part.tier = found.tier;
                            part.vipLevel = vip;
                            part.category = 3;
                            for (int i = 0; i < 5; i++) {
                                part.baseStats[i] = found.baseStats[i];
                                part.addStats[i] = found.addStats[i];
                                part.maxStats[i] = found.maxStats[i];
                            }
                            // The worn part in the same slot takes the new key only if it has the
                            // same type.
                            if (info.inventory.parts[part.slot] != null && info.inventory.parts[part.slot].typeId == part.typeId) {
                                info.inventory.parts[part.slot].dbKey = dbKey;
                            }
                        }
                        // replaceItem receives null when no template is found.
                        BagScreen.instance.replaceItem(part);
                    }
                    if (action == 1) {
                        String result = packet.stream().readUTF();
                        ItemScreen.instance.showResult(result);
                    }
                    if (action == 2) {
                        PlayerInfo info = TerrainMidlet.player;
                        for (int i = 0; i < 10; i++) {
                            for (int j = 0; j < 5; j++) {
                                info.equipIds[i][j] = packet.stream().readShort();
                            }
                        }
                    }
                    break;
                }
                case 105: {
                    int xu = packet.stream().readInt();
                    int luong = packet.stream().readInt();
                    TerrainMidlet.player.xu = xu;
                    TerrainMidlet.player.luong = luong;
                    System.out.println("[ca] xu= " + xu + " luong= " + luong);
                    break;
                }
                case 106: {
                    byte visible = packet.stream().readByte();
                    // The flag byte is read before the player index, which is read inside the
                    // call.
                    GameScreen.setPlayerVisible(packet.stream().readByte(), visible);
                    break;
                }
                case 107: {
                    byte hidden = packet.stream().readByte();
                    // Same order as the visibility packet: the flag first, then the index inside
                    // the call.
                    GameScreen.setPlayerHidden(packet.stream().readByte(), hidden);
                    break;
                }
                case 108: {
                    byte idPlayer = packet.stream().readByte();
                    GameScreen.lockPlayer(idPlayer);
                    break;
                }
                case 109: {
                    byte kind = packet.stream().readByte();
                    byte id = packet.stream().readByte();
                    // Kind 0 adds an overlay at int coordinates and kind 1 removes the entry with
                    // that id; other kinds read nothing more.
                    if (kind == 0) {
                        int boomX = packet.stream().readInt();
                        int boomY = packet.stream().readInt();
                        System.out.println("[ca] bomb x= " + boomX + " bomb y= " + boomY);
                        GameScreen.addOverlay(new Overlay(id, boomX, boomY));
                    }
                    if (kind == 1) {
                        System.out.println("[ca] BOM EXPLORE id=" + id);
                        GameScreen.removeBomb(id);
                    }
                    break;
                }
                case 110: {
                    Vector entries = new Vector();
                    // Exactly ten entries, each a type, an id and an int amount.
                    for (int i = 0; i < 10; i++) {
                        byte type = packet.stream().readByte();
                        byte id = packet.stream().readByte();
                        int amount = packet.stream().readInt();
                        entries.addElement(new LuckyEntry(type, id, amount));
                    }
                    byte result = packet.stream().readByte();
                    System.out.println("[ca] LUCKY NUMB= " + result);
                    GameEngine.closeDialog();
                    // The wheel gets its entries and result, and the handler then waits on lock
                    // until game code notifies it.
                    LuckyWheel.instance.setNumbers(entries, result);
                    synchronized (lock) {
                        lock.wait();
                    }
                    break;
                }

                case 112: {
                    // The counts of inventory slots 12 to 15 are set outright; these are the same
                    // slots that type 20 lowers.
                    Inventory.getSlot(12).count = packet.stream().readByte();
                    Inventory.getSlot(13).count = packet.stream().readByte();
                    Inventory.getSlot(14).count = packet.stream().readByte();
                    Inventory.getSlot(15).count = packet.stream().readByte();
                    break;
                }

                case 113: {
                    byte index = packet.stream().readByte();
                    byte angry = packet.stream().readByte();
                    System.out.println("[ca] index= " + index + " angry= " + angry);
                    PlayerList.fighters[index].setAnger(angry);
                    break;
                }

                case 115: {
                    short id = packet.stream().readShort();
                    short length = packet.stream().readShort();
                    // The icon is decoded from length bytes. It is cached only under an id that is
                    // not already present, but it is always handed to ImageList.
                    byte[] file = new byte[length];
                    packet.stream().read(file, 0, length);
                    Image icon = Image.createImage(file, 0, length);
                    Product product = new Product();
                    product.id = id;
                    product.icon = icon;
                    if (!GameEngine.imageCache.contains(product.id)) {
                        GameEngine.imageCache.put(product);
                    }
                    ImageList.addImage(id, icon);
                    break;
                }

                case 116: {
                    GameEngine.closeDialog();
                    byte type = packet.stream().readByte();
                    Vector product = new Vector();
                    // Product records are read until the stream ends, and the unsigned rarity and
                    // kind are cast back to byte.
                    while (packet.stream().available() > 0) {
                        Product pr2 = new Product();
                        pr2.id = packet.stream().readShort();
                        pr2.name = packet.stream().readUTF();
                        pr2.rarity = (byte) packet.stream().readUnsignedByte();
                        pr2.kind = (byte) packet.stream().readUnsignedByte();
                        pr2.description = packet.stream().readUTF();
                        pr2.price = packet.stream().readInt();
                        pr2.price2 = packet.stream().readInt();
                        pr2.cup = packet.stream().readInt();
                        System.out.println("[ca] money2= " + pr2.price2 + " cup= " + pr2.cup);
                        pr2.level = packet.stream().readByte();
                        pr2.tier = packet.stream().readByte();
                        pr2.extra = packet.stream().readUTF();
                        product.addElement(pr2);
                    }
                    // The list screen is shown over the current state before its products are set.
                    ProductScreens.listScreen.showFor(GameEngine.state);
                    ProductScreens.listScreen.setProducts(type, product);
                    break;
                }

                case 117: {
                    GameEngine.closeDialog();
                    Product pr3 = new Product();
                    pr3.id = packet.stream().readShort();
                    pr3.name = packet.stream().readUTF();
                    pr3.rarity = (byte) packet.stream().readUnsignedByte();
                    pr3.kind = (byte) packet.stream().readUnsignedByte();
                    pr3.description = packet.stream().readUTF();
                    pr3.price = packet.stream().readInt();
                    pr3.price2 = packet.stream().readInt();
                    pr3.cup = packet.stream().readInt();
                    pr3.amount1 = packet.stream().readInt();
                    pr3.amount2 = packet.stream().readInt();
                    pr3.level = packet.stream().readByte();
                    pr3.tier = packet.stream().readByte();
                    pr3.extra = packet.stream().readUTF();
                    pr3.info = packet.stream().readUTF();
                    // The record ends with nText pairs, each a line text and its int value.
                    byte nText = packet.stream().readByte();
                    pr3.lineTexts = new String[nText];
                    pr3.lineValues = new int[nText];
                    for (int i = 0; i < nText; i++) {
                        pr3.lineTexts[i] = packet.stream().readUTF();
                        pr3.lineValues[i] = packet.stream().readInt();
                    }
                    // This becomes the product whose prices type -22 later updates.
                    ProductScreens.detailScreen.product = pr3;
                    ProductScreens.detailScreen.showFor(GameEngine.state);
                    break;
                }

                case 118: {
                    byte countA = packet.stream().readByte();
                    Vector keyLists = new Vector();
                    // A leading string is skipped, and countA goes to showPlayers with the list.
                    packet.stream().readUTF();
                    while (packet.stream().available() > 0) {
                        PlayerInfo mPerson = new PlayerInfo();
                        mPerson.dbKey = packet.stream().readInt();
                        mPerson.name = packet.stream().readUTF();
                        System.out.println("[ca] name= " + mPerson.name);
                        mPerson.xu = packet.stream().readInt();
                        mPerson.slot = packet.stream().readByte();
                        mPerson.online = packet.stream().readByte() != 0;
                        mPerson.level = packet.stream().readUnsignedByte();
                        mPerson.percent = packet.stream().readByte();
                        mPerson.points = packet.stream().readUnsignedByte();
                        mPerson.cup = packet.stream().readInt();
                        mPerson.updateLevelText();
                        short[] equipIds = new short[5];
                        for (int i = 0; i < 5; i++) {
                            equipIds[i] = packet.stream().readShort();
                            mPerson.equipIds[mPerson.slot][i] = equipIds[i];
                            mPerson.refreshLook();
                        }
                        mPerson.note = packet.stream().readUTF();
                        mPerson.note2 = packet.stream().readUTF();
                        keyLists.addElement(mPerson);
                    }
                    callback.showPlayers(countA, keyLists);
                    break;
                }

                case 119: {
                    // The first byte is skipped, and the index names the fighter whose name starts
                    // the floating text.
                    packet.stream().readByte();
                    byte index = packet.stream().readByte();
                    byte typeGift = packet.stream().readByte();
                    System.out.println("[ca] Gift= " + typeGift);
                    String name = PlayerList.fighters[index].name;
                    // Gift type 0 is xu as an unsigned short, 1 a count of an inventory slot named
                    // through InventoryItem.slotNames, 2 a part found by type, id and number plus
                    // a text, 3 experience and 4 a free text. For example, type 0 with 50 builds
                    // the name, ": +50" and the xu unit.
                    if (typeGift == 0) {
                        int xu = packet.stream().readUnsignedShort();
                        String text = "" + name + ": +" + xu + GameText.xuUnit();
                        GameScreen.instance.floatingTexts.addElement(new FloatingText(text, (GlassPart) null));
                    }
                    if (typeGift == 1) {
                        byte slot = packet.stream().readByte();
                        byte count = packet.stream().readByte();
                        String text = "" + name + " : +" + count + "x " + InventoryItem.slotNames[slot];
                        GameScreen.instance.floatingTexts.addElement(new FloatingText(text, (GlassPart) null));
                    }
                    if (typeGift == 2) {
                        GlassPart part = GlassSprite.findPart(packet.stream().readByte(), packet.stream().readByte(), packet.stream().readShort());
                        String text = "" + name + " : +" + packet.stream().readUTF();
                        GameScreen.instance.floatingTexts.addElement(new FloatingText(text, part));
                    }
                    if (typeGift == 3) {
                        byte xp = packet.stream().readByte();
                        String text = "" + name + " : +" + xp + "xp";
                        GameScreen.instance.floatingTexts.addElement(new FloatingText(text, (GlassPart) null));
                    }
                    if (typeGift == 4) {
                        String text = packet.stream().readUTF();
                        GameScreen.instance.floatingTexts.addElement(new FloatingText("+ " + text, (GlassPart) null));
                    }
                    break;
                }

                case 120: {
                    byte index = packet.stream().readByte();
                    byte[] data = new byte[packet.stream().readUnsignedShort()];
                    packet.stream().read(data, 0, data.length);
                    // Each image is stored under bigImage plus its index, the key that part 5 of
                    // type 90 reads back.
                    GameEngine.storeBytes("bigImage" + index, data);
                    GlassSprite.frames[index] = Image.createImage(data, 0, data.length);
                    System.out.println("[ca] idIMg= " + index + " nBig= " + GameEngine.bigImageCount);
                    // Progress becomes the index plus 90, so index 4 gives 94.
                    Loader.progressTo = index + 90;
                    // Index 9 is treated as the last image and ends loading, whatever
                    // bigImageCount is.
                    if (index == 9) {
                        Loader.waiting = false;
                        MessageSender.getInstance().requestData((byte) 6, (byte) 0);
                        GameEngine.closeDialog();
                        callback.onDataLoaded();
                    }
                    break;
                }
                case 121: {
                    boolean isHave = packet.stream().readBoolean();
                    String text = packet.stream().readUTF();
                    String isSMS = packet.stream().readUTF();
                    System.out.println("[ca] conten= " + text + " sms= " + isSMS);
                    callback.showSms(text, isHave, isSMS);
                    break;
                }
                case 122: {
                    Vector vect = new Vector();
                    byte type = packet.stream().readByte();
                    System.out.println("[ca] action= " + type);
                    // Type 0 reads cards until the stream ends, and type 2 is a single text with a
                    // link.
                    if (type == 0) {
                        while (packet.stream().available() > 0) {
                            CardInfo card = new CardInfo();
                            card.kind = packet.stream().readUTF();
                            card.label = packet.stream().readUTF();
                            card.url = packet.stream().readUTF();
                            vect.addElement(card);
                            System.out.println("[ca] id= " + card.kind + " content=" + card.label + " url: " + card.url);
                        }
                        callback.showCards(vect);
                    }
                    if (type == 2) {
                        String text = packet.stream().readUTF();
                        String url = packet.stream().readUTF();
                        callback.showLink(text, url);
                    }
                    break;
                }
                case 123: {
                    System.out.println("[ca] CHAT TO TEAM");
                    ItemInfo item = new ItemInfo();
                    // Team chat: the name gets the team suffix and no id is read, so item.id keeps
                    // its default.
                    item.name = "" + packet.stream().readUTF() + " " + GameText.teamSuffix();
                    item.description = packet.stream().readUTF();
                    callback.showChat(item);
                    break;
                }

                case 124: {
                    byte grabber = packet.stream().readByte();
                    byte target = packet.stream().readByte();
                    PlayerList.fighters[grabber].startGrab(target);
                    // After the grab starts, the grabber faces from its own x toward the target's
                    // x. The handler then waits while on the game screen.
                    PlayerList.fighters[grabber].faceTowards(PlayerList.fighters[target].posX, PlayerList.fighters[grabber].posX);
                    if (GameEngine.state == GameScreen.instance) {
                        synchronized (lock) {
                            lock.wait();
                        }
                    }
                    break;
                }
                case 125: {
                    byte success = packet.stream().readByte();
                    // Only success 0 carries items. Each becomes a bag item with a count, whose id
                    // also goes into statI and picks a cached material icon.
                    if (success == 0) {
                        byte num = packet.stream().readByte();
                        for (int i = 0; i < num; i++) {
                            byte id = packet.stream().readByte();
                            short count = packet.stream().readShort();
                            String name = packet.stream().readUTF();
                            String detail = packet.stream().readUTF();
                            System.out.println("[ca] id= " + id + "numb= " + count + "nName= " + name + " mDetail= " + detail);
                            GlassPart part = new GlassPart();
                            part.typeId = id;
                            part.name = name;
                            part.detail = detail;
                            part.visible = true;
                            part.statI = id;
                            part.count = count;
                            if (part.icon == null && MaterialIcons.contains(id)) {
                                part.icon = MaterialIcons.get(id);
                            }
                            BagScreen.addOwnedItem(part, true);
                        }
                    }
                    break;
                }
                case 126: {
                    byte kind = packet.stream().readByte();
                    // The icon id is unsigned, from 0 to 255, and the image is decoded before the
                    // kind is checked.
                    int idIc = packet.stream().readUnsignedByte();
                    short length = packet.stream().readShort();
                    System.out.println("[ca] Get material Icon " + idIc + " lent= " + length);
                    byte[] bCon = new byte[length];
                    packet.stream().read(bCon, 0, length);
                    Image icon = Image.createImage(bCon, 0, length);
                    // Kinds 0 and 1 cache the icon and hand it to the bag or shop screen, and kind
                    // 2 sets a world-map icon. Kind 3 reads a gift slot index and kind 4 a recipe
                    // index, matching the requests sent by types -17, -18 and -3.
                    if (kind == 0) {
                        MaterialIcons.add(new MaterialIcon(idIc, icon));
                        BagScreen.instance.setIcon(idIc, icon);
                    }
                    if (kind == 1) {
                        MaterialIcons.add(new MaterialIcon(idIc, icon));
                        ShopScreen.instance.setIcon(idIc, icon);
                    }
                    if (kind == 2) {
                        GameScreen.worldMap.setMapIcon(idIc, icon);
                    }
                    if (kind == 3) {
                        byte indexItem = packet.stream().readByte();
                        System.out.println("[ca] index icon= " + indexItem);
                        GiftScreen.instance.getSlot(indexItem).icon = icon;
                    }
                    if (kind == 4) {
                        byte recipeIndex = packet.stream().readByte();
                        Recipe recipe = RecipeCatalog.instance.getRecipe(recipeIndex);
                        // Every material of that recipe with this id gets the image.
                        for (int j = 0; j < recipe.images.length; j++) {
                            if (recipe.ids[j] == idIc) {
                                recipe.images[j] = icon;
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return;
        } catch (Exception e) {
            // A failure is only printed; nothing done before it is undone, and the packet is not
            // handled again.
            e.printStackTrace();
        }
    }

    /**
     * Sets the GameCallback for this handler.
     * @param callback the GameCallback implementation
     */
    public final void setCallback(GameCallback callback) {
        // Replaces any earlier callback, and packets handled afterwards use the new one.
        this.callback = callback;
    }
}
