/*
 * Creates and migrates the SQLite database behind the channel list. The database holds a canales
 * table of channels, each with a tag, display name, dial number and activo and fav flags, plus a
 * favoritos table with titulo, canal, fecha and hora text columns. On a new database, onCreate
 * builds both tables and seeds canales from the hard-coded list in insertDefaultChannels. When the
 * stored version is below 31, onUpgrade either rebuilds everything or runs ordered migration
 * blocks. Every channel row, seeded or migrated, is written through insertChannel. A fresh install
 * takes the seed list as it stands, while an upgraded install reaches its rows only through the
 * blocks, so a channel change has to be made in both places.
 */
package com.fennotia.canalplus;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ChannelDatabaseHelper extends SQLiteOpenHelper {
    public ChannelDatabaseHelper(Context context) {
        // Opens the database file BBDD with the default cursor factory at schema version 31.
        // Raising this number is what makes SQLiteOpenHelper call onUpgrade on existing installs,
        // passing the version stored in the file as oldVersion.
        super(context, "BBDD", null, 31);
    }

    /**
     * Builds the full seed list in memory, then writes it in list order. On an empty table _id
     * therefore follows that order: ahora gets 1, favs gets 2 and canal gets 3.
     */
    private void insertDefaultChannels(SQLiteDatabase database) {
        Log.e("SQLPlus", "Actualziar");
        List<Channel> channels = new ArrayList<>();
        channels.add(new Channel("ahora", "Ahora", 0));
        channels.add(new Channel("favs", "Favoritos", 0));
        channels.add(new Channel("canal", "#0", 7));
        channels.add(new Channel("beinliga", "Bein LaLiga", 47));
        channels.add(new Channel("beinliga1", "Bein LaLiga 1", 48));
        channels.add(new Channel("beinliga2", "Bein LaLiga 2", 49));
        channels.add(new Channel("bein", "Bein Sports", 50));
        channels.add(new Channel("beinmax1", "Bein Max 1", 51));
        channels.add(new Channel("partidazo", "Movistar Partidazo", 46));
        channels.add(new Channel("futbol", "Movistar Futbol", 45));
        channels.add(new Channel("gol", "GOL", 62));
        channels.add(new Channel("futbolreplay", "Futbol Replay", 64));
        channels.add(new Channel("deportes", "Movistar Deportes", 55));
        channels.add(new Channel("deportes2", "Movistar Deportes2", 56));
        channels.add(new Channel("f1", "Movistar F1", 57));
        channels.add(new Channel("motogp", "Movistar MotoGP", 58));
        channels.add(new Channel("eurosport1", "Eurosport 1", 60));
        channels.add(new Channel("eurosport2", "Eurosport 2", 61));
        channels.add(new Channel("series", "Movistar Series", 11));
        channels.add(new Channel("seriesxtra", "Movistar Series Xtra", 12));
        channels.add(new Channel("estrenos", "Movistar Estrenos", 31));
        channels.add(new Channel("dcine", "Movistar DCine", 35));
        channels.add(new Channel("comedia", "Movistar Comedia", 34));
        channels.add(new Channel("accion", "Movistar Accion", 33));
        channels.add(new Channel("xtra", "Movistar Xtra", 32));
        channels.add(new Channel("dcineesp", "Movistar Cine Ñ", 36));
        channels.add(new Channel("toros", "Toros TV", 67));
        channels.add(new Channel("golf", "Movistar Golf", 59));
        channels.add(new Channel("fox", "Fox", 13));
        channels.add(new Channel("crime", "Fox Life", 20));
        channels.add(new Channel("axn", "AXN", 14));
        channels.add(new Channel("white", "AXN White", 21));
        channels.add(new Channel("calle13", "Calle13", 17));
        channels.add(new Channel("syfy", "Syfy", 22));
        channels.add(new Channel("hollywood", "Hollywood", 38));
        channels.add(new Channel("sundance", "Sundance", 39));
        channels.add(new Channel("dark", "DARK", 40));
        channels.add(new Channel("tv13", "13 TV", 41));
        channels.add(new Channel("ten", "TEN", 42));
        channels.add(new Channel("cosmo", "Cosmopolitan", 18));
        channels.add(new Channel("amc", "AMC", 19));
        channels.add(new Channel("tnt", "TNT", 15));
        channels.add(new Channel("tcm", "TCM", 37));
        channels.add(new Channel("madrid", "Real Madrid TV", 53));
        channels.add(new Channel("barsa", "Barça TV", 54));
        channels.add(new Channel("cocina", "Canal Cocina", 80));
        channels.add(new Channel("decasa", "Canal Decasa", 81));
        channels.add(new Channel("crimen_investigacion", "Crimen + Investigación", 78));
        channels.add(new Channel("cctv", "CCTV Español", 79));
        channels.add(new Channel("nonstop", "Non Stop People", 23));
        channels.add(new Channel("viajar", "Viajar", 76));
        channels.add(new Channel("caza", "Caza y Pesca", 65));
        channels.add(new Channel("iberalia", "Iberalia TV", 66));
        channels.add(new Channel("discoverychannel", "Discovery", 73));
        channels.add(new Channel("discoverymax", "Discovery Max", 77));
        channels.add(new Channel("bio", "A&E", 75));
        channels.add(new Channel("historia", "Canal Historia", 72));
        channels.add(new Channel("odisea", "Odisea", 74));
        channels.add(new Channel("geo", "Nat Geographic", 70));
        channels.add(new Channel("wild", "Nat Greographic Wild", 71));
        channels.add(new Channel("mtv", "MTV", 24));
        channels.add(new Channel("tv40", "40TV", 103));
        channels.add(new Channel("sol", "Sol Musica", 104));
        channels.add(new Channel("mezzo", "Mezzo", 107));
        channels.add(new Channel("mezzolive", "Mezzo Live", 108));
        channels.add(new Channel("classica", "Classica", 109));
        channels.add(new Channel("jr", "Disney JR", 91));
        channels.add(new Channel("xd", "Disney XD", 95));
        channels.add(new Channel("baby", "Baby TV", 90));
        channels.add(new Channel("nickjr", "Nick JR", 93));
        channels.add(new Channel("panda", "Canal Panda", 92));
        channels.add(new Channel("nick", "Nickelodeon", 94));
        channels.add(new Channel("disneych", "Disney Channel", 96));
        channels.add(new Channel("playboy", "Playboy TV", 111));
        channels.add(new Channel("news", "Fox News", 115));
        channels.add(new Channel("paramount", "Comedy Central", 16));
        channels.add(new Channel("tve1", "TVE 1", 1));
        channels.add(new Channel("tve2", "TVE 2", 2));
        channels.add(new Channel("antena3", "Antena 3", 3));
        channels.add(new Channel("cuatro", "Cuatro", 4));
        channels.add(new Channel("telecinco", "Telecinco", 5));
        channels.add(new Channel("lasexta", "La Sexta", 6));
        channels.add(new Channel("teledeporte", "TVE Teledeporte", 63));
        channels.add(new Channel("tve24", "TVE 24h", 112));
        channels.add(new Channel("neox", "Neox", 26));
        channels.add(new Channel("atresseries", "A3Series", 27));
        channels.add(new Channel("esport", "M eSports", 29));
        channels.add(new Channel("nova", "Nova", 84));
        channels.add(new Channel("fdf", "Factoria de Ficción", 25));
        channels.add(new Channel("mega", "Mega", 85));
        channels.add(new Channel("bemad", "Be Mad", 86));
        channels.add(new Channel("garage", "El Garage TV", 87));
        channels.add(new Channel("energy", "Energy", 28));
        channels.add(new Channel("divinity", "Divnity", 83));
        channels.add(new Channel("boing", "Boing", 97));
        channels.add(new Channel("clan", "Clan TVE", 98));
        channels.add(new Channel("taquilla1", "Taquilla 1", 160));
        channels.add(new Channel("taquilla2", "Taquilla 2", 161));
        channels.add(new Channel("taquilla3", "Taquilla 3", 162));
        channels.add(new Channel("taquilla4", "Taquilla 4", 163));
        channels.add(new Channel("taquilla5", "Taquilla 5", 164));
        channels.add(new Channel("taquilla6", "Taquilla 6", 165));
        channels.add(new Channel("taquillahd", "Taquilla HD", 166));
        channels.add(new Channel("taquillahd2", "Taquilla 2 HD", 167));
        channels.add(new Channel("orbe", "Canal Orbe 21", 88));
        channels.add(new Channel("estrellas", "Canal de las Estrellas", 135));
        channels.add(new Channel("telesur", "Telesur", 142));
        channels.add(new Channel("cnn", "CNN Internacional", 114));
        channels.add(new Channel("bloomberg", "Bloomberg Television", 123));
        channels.add(new Channel("intereconomia", "Intereconomia", 124));
        channels.add(new Channel("rtespanol", "RT en Español", 119));
        channels.add(new Channel("cnbc", "CNBC", 120));
        channels.add(new Channel("tv5monde", "TV5Monde", 122));
        channels.add(new Channel("colombiatv", "TV Colombia", 139));
        channels.add(new Channel("chiletv", "TV Chile", 138));
        channels.add(new Channel("canalsur", "Canal Sur", 150));
        channels.add(new Channel("tv3", "Tv3 cat", 153));
        channels.add(new Channel("etb", "ETB Sat", 154));
        channels.add(new Channel("aragontv", "Aragon Tv Int", 155));
        channels.add(new Channel("paramountchannel", "Paramount Channel", 43));
        channels.add(new Channel("vh1", "VH1", 105));
        // All rows go through the database handle given to onCreate, which SQLiteOpenHelper runs
        // inside its own transaction. An exception part way through rolls back the tables and
        // every row.
        for (Channel channel : channels) {
            insertChannel(channel.getTag(), channel.getTitle(), channel.getDial(), database);
        }

    }

    /**
     * Adds one canales row, always storing activo as 1 and fav as 0. The tag column has no unique
     * constraint, so each call adds a new row even when that tag is already present.
     */
    public void insertChannel(String tag, String name, int dial, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("tag", tag);
        values.put("nombre", name);
        values.put("dial", Integer.valueOf(dial));
        values.put("activo", Integer.valueOf(1));
        values.put("fav", Integer.valueOf(0));
        // The second argument is SQLite's null-column hack, which only matters for an empty
        // ContentValues; that cannot happen here because five columns are always put. The row id
        // that insert returns, or -1 on failure, is not used.
        database.insert("canales", "nombre", values);
    }

    /**
     * Called by SQLiteOpenHelper when the stored version is 0, meaning a new database, and also
     * called from onUpgrade after both tables are dropped.
     */
    public void onCreate(SQLiteDatabase database) {
        Log.e("SQLPlus", "Oncreate");
        // Because _id is declared INTEGER PRIMARY KEY it acts as the rowid, so SQLite fills it
        // with one more than the largest value in use. ContentValues names each column, so the
        // column order here does not need to match insertChannel.
        database.execSQL("CREATE TABLE canales (_id INTEGER PRIMARY KEY, tag TEXT, nombre TEXT,dial INTEGER, activo INTEGER, fav INTEGER);");
        // favoritos is created empty; nothing in this helper writes to it.
        database.execSQL("CREATE TABLE favoritos (_id INTEGER PRIMARY KEY, titulo TEXT,canal TEXT,fecha TEXT, hora TEXT);");
        Log.e("SQLPlus", "Oncreate2");
        // Seeding has to come after the CREATE statements, because insertChannel writes into
        // canales.
        insertDefaultChannels(database);
    }

    // Applies each channel migration step newer than the old schema version.
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Databases older than version 20 are rebuilt from the seed list; newer ones go through
        // the step-by-step path below.
        if (oldVersion < 20) {
            // Both tables are dropped, including any rows saved in favoritos. The drop must come
            // before onCreate, because plain CREATE TABLE fails when the table already exists.
            database.execSQL("drop table canales");
            database.execSQL("drop table favoritos");

            // Reuses onCreate so the rebuilt database matches a fresh install, seed list included.
            // None of the migration blocks below run on this path.
            onCreate(database);
        } else {
            // Each later block is a separate if rather than an else-if, so an old database runs
            // every block above its version, in order. For example, oldVersion 25 runs the blocks
            // for 26, 27, 28, 29, 30 and 31. A block's changes can therefore be overwritten by a
            // later block that touches the same tag.
            if (oldVersion < 22) {
                database.execSQL("DELETE FROM canales WHERE tag='vacaciones'");
                database.execSQL("update canales set dial = 60 WHERE tag='eurosport1'");
                database.execSQL("update canales set nombre = '#0' WHERE tag='canal'");
                // bein and eurosport2 arrive as new rows here, whereas eurosport1 keeps its
                // existing row and only its dial changes.
                insertChannel("bein", "Bein Sports", 50, database);
                insertChannel("eurosport2", "Eurosport 2", 61, database);
            }
            // Adds discoverychannel on 73 and beinmax1 on 51, the same dials the seed list uses.
            if (oldVersion < 23) {
                insertChannel("discoverychannel", "Discovery", 73, database);
                insertChannel("beinmax1", "Bein Max 1", 51, database);
            }
            if(oldVersion < 24) {
                // Inserted on dial 82, but the block for 27 later moves it to 78. A database
                // starting at version 23 runs both blocks and ends on 78, the value in the seed
                // list.
                insertChannel("crimen_investigacion", "Crimen + Investigación", 82, database);
            }
            if(oldVersion < 25) {
                insertChannel("atresseries", "A3Series", 27, database);
            }
            if(oldVersion < 26) {
                insertChannel("ten", "TEN", 42, database);
                insertChannel("beinliga", "Bein LaLiga", 47, database);
                insertChannel("futbolreplay", "Futbol Replay", 64, database);
                // Updates match by tag, so a tag that is not in the table changes no row and
                // raises no error.
                database.execSQL("update canales set dial = 28 WHERE tag='energy'");
                database.execSQL("update canales set dial = 45, nombre = 'Movistar Futbol' WHERE tag='futbol'");
                database.execSQL("update canales set dial = 46, nombre = 'Movistar Partidazo' WHERE tag='partidazo'");
                database.execSQL("update canales set dial = 53 WHERE tag='madrid'");
                database.execSQL("update canales set dial = 54 WHERE tag='barsa'");
                // A database at version 25 first sets liga to 198 here and then deletes the row in
                // the block for 27. A database at version 26 only runs the delete.
                database.execSQL("update canales set dial = 198 WHERE tag='liga'");

                database.execSQL("update canales set nombre = 'Movistar Deportes' WHERE tag='deportes'");
                database.execSQL("update canales set nombre = 'Movistar Deportes2' WHERE tag='deportes2'");

                database.execSQL("update canales set nombre = 'Movistar Series' WHERE tag='series'");
                database.execSQL("update canales set nombre = 'Movistar Series Xtra' WHERE tag='seriesxtra'");
                database.execSQL("update canales set nombre = 'Movistar Accion' WHERE tag='accion'");
                database.execSQL("update canales set nombre = 'Movistar Estrenos' WHERE tag='estrenos'");
                database.execSQL("update canales set nombre = 'Movistar Comedia' WHERE tag='comedia'");
                database.execSQL("update canales set nombre = 'Movistar Xtra' WHERE tag='xtra'");
                database.execSQL("update canales set nombre = 'Movistar DCine' WHERE tag='dcine'");
                database.execSQL("update canales set nombre = 'Movistar Cine Ñ' WHERE tag='dcineesp'");

                database.execSQL("update canales set nombre = 'Movistar Golf' WHERE tag='golf'");
                database.execSQL("update canales set nombre = 'Toros TV' WHERE tag='toros'");
                // Deleting a tag that is absent removes nothing, so these deletes run without
                // error whatever rows the database holds.
                database.execSQL("delete from canales where tag = 'liga2'");
                database.execSQL("delete from canales where tag = 'ligamulti'");

            }
            if(oldVersion < 27) {
                // Adds eleven channels, each on the same dial as its seed-list entry.
                insertChannel("gol", "GOL", 62, database);
                insertChannel("tv13", "13 TV", 41, database);
                insertChannel("beinliga1", "Bein LaLiga 1", 48, database);
                insertChannel("beinliga2", "Bein LaLiga 2", 49, database);
                insertChannel("cctv", "CCTV Español", 79, database);
                insertChannel("cnbc", "CNBC", 120, database);
                insertChannel("canalsur", "Canal Sur", 150, database);
                insertChannel("tv3", "Tv3 cat", 153, database);
                insertChannel("etb", "ETB Sat", 154, database);
                insertChannel("aragontv", "Aragon Tv Int", 155, database);
                insertChannel("telesur", "Telesur", 142, database);

                database.execSQL("delete from canales WHERE tag='liga'");
                database.execSQL("delete from canales WHERE tag='taquillahd3'");

                // Sets taquilla1 through taquillahd2 to dials 160 through 167 in order, the same
                // values the seed list uses.
                database.execSQL("update canales set dial = 64 WHERE tag='futbolreplay'");
                database.execSQL("update canales set dial = 160 WHERE tag='taquilla1'");
                database.execSQL("update canales set dial = 161 WHERE tag='taquilla2'");
                database.execSQL("update canales set dial = 162 WHERE tag='taquilla3'");
                database.execSQL("update canales set dial = 163 WHERE tag='taquilla4'");
                database.execSQL("update canales set dial = 164 WHERE tag='taquilla5'");
                database.execSQL("update canales set dial = 165 WHERE tag='taquilla6'");
                database.execSQL("update canales set dial = 166 WHERE tag='taquillahd'");
                database.execSQL("update canales set dial = 167 WHERE tag='taquillahd2'");

                // energy, futbol and partidazo were already given these dials in the block for 26.
                // Setting them again here gives a database that enters at version 26 the same
                // values.
                database.execSQL("update canales set dial = 28 WHERE tag='energy'");
                database.execSQL("update canales set dial = 45 WHERE tag='futbol'");
                database.execSQL("update canales set dial = 46 WHERE tag='partidazo'");
                database.execSQL("update canales set dial = 88 WHERE tag='orbe'");
                database.execSQL("update canales set dial = 78 WHERE tag='crimen_investigacion'");
            }
            if(oldVersion < 28) {
                insertChannel("garage", "El Garage TV", 87, database);
                insertChannel("intereconomia", "Intereconomia", 124, database);
                insertChannel("chiletv", "TV Chile", 138, database);
                insertChannel("colombiatv", "TV Colombia", 139, database);
            }
            if (oldVersion < 29)
            {
                insertChannel("bemad", "Be Mad", 86, database);
            }
            if (oldVersion < 30)
            {
                insertChannel("dark", "DARK", 40, database);
                database.execSQL("delete from canales WHERE tag='sol'");

                // Besides adding dark and removing sol, this block moves paramountchannel to dial
                // 43.
                database.execSQL("update canales set dial = 43 WHERE tag='paramountchannel'");

            }
            if (oldVersion < 31)
            {
                // Removes any row tagged fav, then adds esport on dial 29.
                database.execSQL("delete from canales WHERE tag='fav'");

                insertChannel("esport", "M eSports", 29, database);
            }

        }
    }
}
