/*
 * Turns client requests into typed packets and hands them to a shared Connection. getInstance
 * lazily creates one shared instance, and setConnection must supply its connection before any send
 * method runs. Each send or request method builds a Packet from a signed byte type code, appends
 * fields through getWriter() in a fixed order, and calls connection.send; many then call cleanup.
 * When a write throws, the exception is printed, and every method except sendLogin still sends the
 * packet with whatever was written before the failure. sendMove, sendType23, sendPosition,
 * sendType49 and sendUseItem return early while GameScreen.matchRunning is true.
 */
package unnamed;

public final class MessageSender
{
	/**
	 * Target of every send call and null until setConnection runs. A send made before then throws
	 * a NullPointerException at connection.send, which lies outside the try block in every method
	 * except sendLogin.
	 */
	private Connection connection;
	/**
	 * Created by getInstance on first use, then shared by every caller.
	 */
	private static MessageSender instance;
	
	/**
	 * Because the instance is shared, the new connection applies to every later send from any
	 * caller.
	 */
	public final void setConnection(final Connection conn)
	{
		this.connection = conn;
	}
	/**
	 * Creates the instance only when none exists yet, so every later call returns the same object.
	 */
	public static MessageSender getInstance()
	{
		if (instance == null)
		{
			instance = new MessageSender();
		}
		return instance;
	}
	
	/**
	 * Writes user, password and device id as three UTF strings in that order. Here send and
	 * cleanup sit inside the try, so a failed write or a null connection is printed and nothing is
	 * sent.
	 */
	public final void sendLogin(final String user, final String pass, final String deviceId)
	{
		final Packet packet = new Packet((byte)1);
		try
		{
			packet.getWriter().writeUTF(user);
			packet.getWriter().writeUTF(pass);
			packet.getWriter().writeUTF(deviceId);
			
			connection.send(packet);
			packet.cleanup();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Type 6 has no payload, so the type code is the whole request.
	 */
	public final void sendRefresh()
	{
		final Packet packet = new Packet((byte)6);
		
		connection.send(packet);
		packet.cleanup();
	}
	public final void sendRequestBoardList(final byte cateId)
	{
		final Packet packet = new Packet((byte)7);
		try
		{
			packet.getWriter().writeByte((int)cateId);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		// The send comes after the catch, so if writing the category byte throws, a packet with an
		// empty payload still goes out.
		connection.send(packet);
		packet.cleanup();
		System.out.println(new StringBuffer("[bv] SendM RequestBoardList BID: ").append(cateId).toString());
	}
	/**
	 * Payload order is category byte, message id byte, then the UTF text.
	 */
	public final void sendBoardMessage(final byte cateId, final byte messageId, final String message)
	{
		final Packet packet = new Packet((byte)8);
		try
		{
			packet.getWriter().writeByte((int)cateId);
			packet.getWriter().writeByte((int)messageId);
			packet.getWriter().writeUTF(message);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		connection.send(packet);
		packet.cleanup();
	}
	
	
	public final void sendName(final String n)
	{
		final Packet packet = new Packet((byte)54);
		try
		{
			packet.getWriter().writeUTF(n);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendReady()
	{
		final Packet packet = new Packet((byte)15);
		
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * The boolean is the only field, and type 16 is separate from the payload-free type 15 that
	 * sendReady sends.
	 */
	public final void sendToggle(final boolean ready)
	{
		final Packet packet = new Packet((byte)16);
		try
		{
			packet.getWriter().writeBoolean(ready);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * The slot id is written as a full int, not a byte.
	 */
	public final void sendSelectSlot(final int id)
	{
		final Packet packet = new Packet((byte)19);
		try
		{
			packet.getWriter().writeInt(id);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * Same single-UTF layout as sendName, but under type 18 instead of 54, so the two are not
	 * interchangeable.
	 */
	public final void sendNickname(final String name)
	{
		final Packet packet = new Packet((byte)18);
		try
		{
			packet.getWriter().writeUTF(name);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * The argument is sent unchanged as one UTF string under type 9.
	 */
	public final void sendChannelName(final String button)
	{
		final Packet packet = new Packet((byte)9);
		try
		{
			packet.getWriter().writeUTF(button);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendKick(final int id)
	{
		final Packet packet = new Packet((byte)11);
		try
		{
			packet.getWriter().writeInt(id);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		connection.send(packet);
		packet.cleanup();
		// The log line comes after the send, so it is printed even if the write step failed and
		// printed a stack trace.
		System.out.println(new StringBuffer("[bv] SendM Kick: ID").append(id).toString());
	}
	
	public final void sendStance(final byte iOption)
	{
		final Packet packet = new Packet((byte)28);
		try
		{
			packet.getWriter().writeByte((int)iOption);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * The int page is passed to writeByte, so it fills a byte-wide field, and pages outside the
	 * byte range depend on how the writer narrows them.
	 */
	public final void requestListPage(final int page)
	{
		System.out.println(new StringBuffer("[bv] request list : page= ").append(page).toString());
		final Packet packet = new Packet((byte)30);
		try
		{
			packet.getWriter().writeByte(page);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * Same two-string layout as sendPairAlt, which uses type 81 instead of 121.
	 */
	public final void sendPair(final String username, final String password)
	{
		final Packet packet = new Packet((byte)121);
		try
		{
			packet.getWriter().writeUTF(username);
			packet.getWriter().writeUTF(password);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendCancel()
	{
		final Packet packet = new Packet((byte)29);
		
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendText(final String info)
	{
		final Packet packet = new Packet((byte)36);
		try
		{
			packet.getWriter().writeUTF(info);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendTargetId(final int info)
	{
		final Packet packet = new Packet((byte)32);
		try
		{
			packet.getWriter().writeInt(info);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendIndex(final int index)
	{
		// Same int layout as sendTargetId, so only the type code, 33 instead of 32, tells them
		// apart.
		final Packet packet = new Packet((byte)33);
		try
		{
			packet.getWriter().writeInt(index);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * The int id comes first, then the UTF name.
	 */
	public final void sendIdAndName(final int id, final String name)
	{
		final Packet packet = new Packet((byte)5);
		try
		{
			packet.getWriter().writeInt(id);
			packet.getWriter().writeUTF(name);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendReset(final int id)
	{
		final Packet packet = new Packet((byte)42);
		try
		{
			packet.getWriter().writeInt(0);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendGuiProvider(final byte iOption)
	{
		System.out.println(new StringBuffer("[bv] gui provider= ").append(iOption).toString());
		final Packet packet = new Packet((byte)58);
		try
		{
			packet.getWriter().writeByte((int)iOption);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void sendOptionalText(final byte state, final String message)
	{
		final Packet packet = new Packet((byte)122);
		try
		{
			packet.getWriter().writeByte((int)state);
			// The message is written only when state is 1. Any other state sends the state byte
			// alone, so message can be null in that case without being touched.
			if (state == 1)
			{
				packet.getWriter().writeUTF(message);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendMatchEnd(final byte iOption)
	{
		final Packet packet = new Packet((byte)83);
		try
		{
			packet.getWriter().writeByte((int)iOption);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * Three UTF strings in fixed order: card kind, code, serial.
	 */
	public final void sendCard(final String cardKind, final String code, final String serial)
	{
		final Packet packet = new Packet((byte)77);
		try
		{
			packet.getWriter().writeUTF(cardKind);
			packet.getWriter().writeUTF(code);
			packet.getWriter().writeUTF(serial);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendType20()
	{
		final Packet packet = new Packet((byte)20);
		
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendByte75(final byte iOption)
	{
		final Packet packet = new Packet((byte)75);
		try
		{
			packet.getWriter().writeByte((int)iOption);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendType6Negative()
	{
		// A negative type code is an ordinary byte value, so (byte)(-6) is sent as is, with no
		// payload.
		final Packet packet = new Packet((byte)(-6));
		
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendRemoveBullets(final byte numberOfBullets, final int[] x, final int[] y)
	{
		final Packet packet = new Packet((byte)79);
		try
		{
			packet.getWriter().writeByte((int)numberOfBullets);
			System.out.println(new StringBuffer("[bv] Remove bull id=").append(numberOfBullets).toString());
			// Writes x and y interleaved for each bullet. With numberOfBullets 2, x {10, 20} and y
			// {5, 6}, the payload is the count 2 followed by ints 10, 5, 20, 6. Arrays shorter
			// than the count throw inside the try, and the partial packet is still sent. A count
			// of zero or less skips the loop.
			for (int i = 0; i < numberOfBullets; ++i)
			{
				System.out.println(new StringBuffer("[bv] x= ").append(x[i]).append(" y=").append(y[i]).toString());
				packet.getWriter().writeInt(x[i]);
				packet.getWriter().writeInt(y[i]);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendMove(final short x, final short y)
	{
		// While a match is running the move is dropped without a trace, and the caller gets no
		// sign that nothing was sent.
		if (GameScreen.matchRunning)
		{
			return;
		}
		final Packet packet = new Packet((byte)21);
		try
		{
			packet.getWriter().writeShort(x);
			packet.getWriter().writeShort(y);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendWaitFire(final byte bullID, final short x, final short y, final short angle, final byte force, final byte force2, final byte numshoot)
	{
		final Packet packet = new Packet((byte)84);
		try
		{
			packet.getWriter().writeByte(bullID);
			packet.getWriter().writeShort(x);
			packet.getWriter().writeShort(y);
			packet.getWriter().writeShort(angle);
			packet.getWriter().writeByte(force);
			// force2 is written only when Shot.usesSecondForce accepts this bullet id. A reader
			// must apply the same test to bullID to know whether the byte after force is force2 or
			// numshoot.
			if (Shot.usesSecondForce(bullID))
			{
				packet.getWriter().writeByte(force2);
			}
			packet.getWriter().writeByte(numshoot);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
		// The log includes force2 even when the packet left it out.
		System.out.println(new StringBuffer("[bv] SendWait_Fire bull: ").append(bullID).append(" nShoot: ").append(numshoot).append(" force2= ").append(force2).toString());
	}
	
	/**
	 * Has the same layout as sendWaitFire but uses type 22.
	 */
	public final void sendWaitFireSync(final byte bullID, final short x, final short y, final short angle, final byte force, final byte force2, final byte numshoot)
	{
		final Packet packet = new Packet((byte)22);
		try
		{
			packet.getWriter().writeByte(bullID);
			packet.getWriter().writeShort(x);
			packet.getWriter().writeShort(y);
			packet.getWriter().writeShort(angle);
			packet.getWriter().writeByte(force);
			if (Shot.usesSecondForce(bullID))
			{
				packet.getWriter().writeByte(force2);
			}
			packet.getWriter().writeByte(numshoot);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
		System.out.println(new StringBuffer("[bv] SendWait_Fire bull: ").append(bullID).append(" nShoot: ").append(numshoot).append(" force2= ").append(force2).append(" X= ").append(x).append(" Y= ").append(y).toString());
	}
	
	/**
	 * Dropped during a running match, otherwise type 23 goes out with no payload.
	 */
	public final void sendType23()
	{
		if (GameScreen.matchRunning)
		{
			return;
		}
		final Packet packet = new Packet((byte)23);
		
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * Nothing is sent while a match is running or while Fighter.busy is true. The match
	 * check comes first.
	 */
	public final void sendPosition(final short x, final short y)
	{
		if (GameScreen.matchRunning)
		{
			return;
		}
		if(Fighter.busy) 
        {
            return;
        }
		final Packet packet = new Packet((byte)53);
		
		try
		{
			packet.getWriter().writeShort((int)x);
			packet.getWriter().writeShort((int)y);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * The boolean flag comes first, then the int id.
	 */
	public final void sendBoolInt(final boolean flag, final int eventId)
	{
		final Packet packet = new Packet((byte)78);
		try
		{
			packet.getWriter().writeBoolean(flag);
			packet.getWriter().writeInt(eventId);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendType49()
	{
		if (GameScreen.matchRunning)
		{
			return;
		}
		final Packet packet = new Packet((byte)49);
		
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * Dropped during a running match, otherwise one item byte goes out under type 26 and is logged
	 * after sending.
	 */
	public final void sendUseItem(final byte itemID)
	{
		if (GameScreen.matchRunning)
		{
			return;
		}
		final Packet packet = new Packet((byte)26);
		try
		{
			packet.getWriter().writeByte((int)itemID);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
		System.out.println(new StringBuffer("[bv] SendM UseITEM ").append(itemID).toString());
	}
	
	public final void sendChangeGun(final int[] userweapon)
	{
		final Packet packet = new Packet((byte)68);
		try
		{
			// Writes one byte per entry with no count prefix, so the array length alone sets the
			// payload size. An empty array sends only the type code.
			for (int i = 0; i < userweapon.length; ++i)
			{
				packet.getWriter().writeByte(userweapon[i]);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
		System.out.print(new StringBuffer("[bv] SendM changeGun lent=").append(userweapon.length).append(" data=").toString());
		// Runs after the packet is sent and prints each entry followed by a comma.
		for (int i = 0; i < userweapon.length; ++i)
		{
			System.out.print(new StringBuffer(" ").append(userweapon[i]).append(",").toString());
		}
		System.out.println();
	}
	
	public final void sendChooseGun(final byte chosenGun)
	{
		final Packet packet = new Packet((byte)69);
		try
		{
			packet.getWriter().writeByte((int)chosenGun);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
		System.out.println(new StringBuffer("[bv] SendM chooseGun ").append(chosenGun).toString());
	}
	
	public final void sendType71()
	{
		final Packet packet = new Packet((byte)71);
		
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * Sends the same type as requestCategoriesFromLobby, but this method also calls cleanup.
	 */
	public final void requestCategories()
	{
		final Packet packet = new Packet((byte)(-4));
		
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * The int is handed to writeByte, so it fills a byte-wide field.
	 */
	public final void sendByte56(final int value)
	{
		final Packet packet = new Packet((byte)56);
		try
		{
			packet.getWriter().writeByte(value);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	/**
	 * The key is written as a full int.
	 */
	public final void requestPlayerInfo(final int dbKey)
	{
		final Packet packet = new Packet((byte)34);
		try
		{
			packet.getWriter().writeInt(dbKey);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void sendPairAlt(final String username, final String password)
	{
		final Packet packet = new Packet((byte)81);
		try
		{
			packet.getWriter().writeUTF(username);
			packet.getWriter().writeUTF(password);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	/**
	 * Order is item type, currency, count, one byte each.
	 */
	public final void sendBuyItem(final byte itemType, final byte currency, final byte count)
	{
		final Packet packet = new Packet((byte)72);
		try
		{
			packet.getWriter().writeByte(itemType);
			packet.getWriter().writeByte(currency);
			packet.getWriter().writeByte(count);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void sendBuyGun(final byte type, final byte GunToBuy)
	{
		final Packet packet = new Packet((byte)74);
		try
		{
			packet.getWriter().writeByte((int)type);
			packet.getWriter().writeByte((int)GunToBuy);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		// The log shows only the type, not the gun id.
		System.out.println(new StringBuffer("[bv] SendM BuyGun ").append(type).toString());
	}
	
	public final void sendString127(final String g)
	{
		final Packet packet = new Packet((byte)127);
		System.out.println(new StringBuffer("[bv] STRING = ").append(g).toString());
		try
		{
			packet.getWriter().writeUTF(g);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void sendType26Negative()
	{
		final Packet packet = new Packet((byte)(-26));
		
		connection.send(packet);
	}
	
	/**
	 * part comes first, then version, one byte each.
	 */
	public final void requestData(final byte part, final byte version)
	{
		final Packet packet = new Packet((byte)90);
		try
		{
			packet.getWriter().writeByte(part);
			packet.getWriter().writeByte(version);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void sendSlotItems(final short[] slotItems)
	{
		final Packet packet = new Packet((byte)98);
		try
		{
			// Only entries 0 to 4 are sent, in index order, and entries past index 4 are ignored.
			// A shorter array throws inside the try, and the packet goes out with the shorts
			// written so far.
			packet.getWriter().writeShort(slotItems[0]);
			packet.getWriter().writeShort(slotItems[1]);
			packet.getWriter().writeShort(slotItems[2]);
			packet.getWriter().writeShort(slotItems[3]);
			packet.getWriter().writeShort(slotItems[4]);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void sendBag(final int[] ids)
	{
		final Packet packet = new Packet((byte)102);
		try
		{
			// Writes one int per id with no count prefix, so the payload length is the only
			// measure of how many ids follow.
			for (int i = 0; i < ids.length; ++i)
			{
				packet.getWriter().writeInt(ids[i]);
				System.out.println(new StringBuffer("[bv] qweqwdasdsad= ").append(ids[i]).toString());
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void requestEquipShop()
	{
		final Packet packet = new Packet((byte)103);
		connection.send(packet);
	}
	
	/**
	 * A flag of 1 sends a count byte followed by the ints, and a flag of 0 sends listIndex then
	 * currency. Any other flag sends the flag byte alone. With flag 1, more than 127 values would
	 * make the count byte wrap.
	 */
	public final void sendEquipShop(final byte flag, final int[] values, final short listIndex, final byte currency)
	{
		final Packet packet = new Packet((byte)104);
		try
		{
			packet.getWriter().writeByte((int)flag);
			if (flag == 1)
			{
				packet.getWriter().writeByte(values.length);
				for (int i = 0; i < values.length; ++i)
				{
					packet.getWriter().writeInt(values[i]);
				}
			}
			if (flag == 0)
			{
				packet.getWriter().writeShort(listIndex);
				packet.getWriter().writeByte(currency);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void requestLuckyWheel(final byte value)
	{
		final Packet packet = new Packet((byte)110);
		try
		{
			packet.getWriter().writeByte((int)value);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void requestUpgrade()
	{
		final Packet packet = new Packet((byte)99);
		connection.send(packet);
	}
	
	public final void sendPlatform()
	{
		final Packet packet = new Packet((byte)114);
		try
		{
			// Sends the device platform string from the MIDP system property microedition.platform
			// as one UTF field.
			packet.getWriter().writeUTF(System.getProperty("microedition.platform"));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	/**
	 * An action byte followed by an int object id, under type -2.
	 */
	public final void sendGuiAction(final byte action, final int obj)
	{
		System.out.println(new StringBuffer("[bv] GUI + ").append(action).toString());
		final Packet packet = new Packet((byte) - 2);
		try
		{
			packet.getWriter().writeByte(action);
			packet.getWriter().writeInt(obj);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void requestProducts(final byte type)
	{
		final Packet packet = new Packet((byte)116);
		try
		{
			packet.getWriter().writeByte(type);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	/**
	 * Ids 0 and -1 are ignored. A cached item is handed straight to ImageList and no request is
	 * sent. Only cache misses reach the server.
	 */
	public final void sendItemRequest(final short itemId)
	{
		if (itemId == 0 || itemId == -1)
		{
			return;
		}
		// Served from the local cache when available, otherwise requested from the server
		if (coreLG.GameEngine.imageCache.contains(itemId))
		{
			ImageList.addImage(itemId, coreLG.GameEngine.imageCache.get(itemId));
			return;
		}
		final Packet packet = new Packet((byte)115);
		try
		{
			packet.getWriter().writeShort((int)itemId);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	/**
	 * The product id is written as a short, the same width sendItemRequest uses for item ids.
	 */
	public final void requestProductDetail(final short productId)
	{
		final Packet packet = new Packet((byte)117);
		try
		{
			packet.getWriter().writeShort(productId);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	/**
	 * The byte id comes first, then the short id.
	 */
	public final void sendByteShort(final byte uId, final short sUID)
	{
		final Packet packet = new Packet((byte)118);
		try
		{
			packet.getWriter().writeByte((int)uId);
			packet.getWriter().writeShort((int)sUID);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void requestBigImage(final byte index)
	{
		// Logs the index before one index byte is sent under type 120.
		System.out.println(new StringBuffer("[bv] get bid Image ").append(index).toString());
		final Packet packet = new Packet((byte)120);
		try
		{
			packet.getWriter().writeByte(index);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	/**
	 * slot is added only for types 3 and 4. Every other type sends type and icon alone.
	 */
	public final void requestMaterialIcon(final byte type, final byte iconId, final byte slot)
	{
		System.out.println(new StringBuffer("[bv] get material icon ").append(iconId).toString());
		final Packet packet = new Packet((byte)126);
		try
		{
			packet.getWriter().writeByte((int)type);
			packet.getWriter().writeByte(iconId);
			if (type == 3)
			{
				packet.getWriter().writeByte(slot);
			}
			if (type == 4)
			{
				packet.getWriter().writeByte(slot);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	/**
	 * index is written only when action is 2.
	 */
	public final void sendRecipe(final byte id, final byte action, final byte index)
	{
		final Packet packet = new Packet((byte)(-18));
		try
		{
			packet.getWriter().writeByte(id);
			packet.getWriter().writeByte(action);
			if (action == 2)
			{
				packet.getWriter().writeByte(index);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void sendForgeItems(final byte iOption, final byte count, final int[] ids, final byte[] qty)
	{
		final Packet packet = new Packet((byte)17);
		try
		{
			packet.getWriter().writeByte((int)iOption);
			// Only option 0 carries a list: a count byte, then for each entry an int id followed
			// by its byte quantity. With count 2 the payload after the option is 2, ids[0],
			// qty[0], ids[1], qty[1]. Any other option sends the option byte alone and ignores
			// count, ids and qty.
			if (iOption == 0)
			{
				packet.getWriter().writeByte((int)count);
				System.out.println(new StringBuffer("[bv] Num= ").append(count).toString());
				for (int i = 0; i < count; ++i)
				{
					packet.getWriter().writeInt(ids[i]);
					packet.getWriter().writeByte((int)qty[i]);
					System.out.println(new StringBuffer("[bv] ID= ").append(ids[i]).toString());
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void sendItemShop(final byte state, final byte idx, final byte id, final byte qty)
	{
		final Packet packet = new Packet((byte) - 3);
		try
		{
			packet.getWriter().writeByte((int)state);
			// State 1 appends slot index, id and quantity. Other states send the state byte alone.
			if (state == 1)
			{
				packet.getWriter().writeByte((int)idx);
				packet.getWriter().writeByte((int)id);
				packet.getWriter().writeByte((int)qty);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	public final void requestCategoriesFromLobby()
	{
		final Packet packet = new Packet((byte)(-4));
		connection.send(packet);
	}
	
	public final void sendType19Negative()
	{
		final Packet packet = new Packet((byte)(-19));
		connection.send(packet);
	}
	
	public final void requestRanking(final byte state, final byte first, final byte second)
	{
		final Packet packet = new Packet((byte)(-12));
		try
		{
			packet.getWriter().writeByte((int)state);
			// first and second follow only when state is 1, so other states send the state byte
			// alone.
			if (state == 1)
			{
				packet.getWriter().writeByte((int)first);
				packet.getWriter().writeByte((int)second);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
	}
	
	/**
	 * Puts a type byte in front of the page byte that requestListPage sends alone, and uses type
	 * -14 instead of 30. The int page is passed to writeByte in the same way.
	 */
	public final void requestListPageWithType(final byte type, final int page)
	{
		System.out.println(new StringBuffer("[bv] request list : page= ").append(page).toString());
		final Packet packet = new Packet((byte)(-14));
		try
		{
			packet.getWriter().writeByte((int)type);
			packet.getWriter().writeByte(page);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void requestGifts(final byte kind)
	{
		final Packet packet = new Packet((byte)(-17));
		try
		{
			packet.getWriter().writeByte(kind);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * missionId is appended only when state is 1.
	 */
	public final void sendMission(final byte state, final byte missionId)
	{
		final Packet packet = new Packet((byte)(-23));
		try
		{
			packet.getWriter().writeByte((int)state);
			if (state == 1)
			{
				packet.getWriter().writeByte(missionId);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	public final void sendGoldAmount(final byte type, final int amount)
	{
		// The log line is printed before the packet is built, and the amount is then written as a
		// full int after the type byte.
		System.out.println(new StringBuffer("[bv] Gop tien ").append(type).append(" soluong= ").append(amount).toString());
		final Packet packet = new Packet((byte)(-21));
		try
		{
			packet.getWriter().writeByte((int)type);
			packet.getWriter().writeInt(amount);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
	
	/**
	 * The answer byte comes first, then the int id of the prompt being answered.
	 */
	public final void sendPromptAnswer(final byte answer, final int promptId)
	{
		final Packet packet = new Packet((byte)(-25));
		try
		{
			packet.getWriter().writeByte(answer);
			packet.getWriter().writeInt(promptId);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		connection.send(packet);
		packet.cleanup();
	}
}
